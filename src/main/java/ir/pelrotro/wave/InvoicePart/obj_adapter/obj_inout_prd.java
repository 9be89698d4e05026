/*
 * Holds one product in/out record: the product, its id, an input flag, and text date, time, amount
 * and description.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

public class obj_inout_prd {
    public obj_product product;
    public int inout_id, inout_is_input;
    public String inout_date, inout_time, inout_amount, inout_desc;
}

/*
 * Plain report row with a customer's id, phone, display name, count and amount.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

public class obj_rpt_custom {
    public int c_id;
    public String tel1;
    public String showName;
    public String count;
    public String rtn_amount;
}

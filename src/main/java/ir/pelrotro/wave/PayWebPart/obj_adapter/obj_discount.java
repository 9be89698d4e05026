/*
 * Plain data holder for a discount, reached from a plan through obj_Plan.discount; fields only, no
 * logic.
 */
package ir.pelrotro.wave.PayWebPart.obj_adapter;

public class obj_discount {
    public int d_id;
    public String d_name;
    public String d_discount_ch;
    public int d_value;
    public String d_start_time;
    public String d_end_time;
    public int d_active;
    public String d_created_at;
    public String d_updated_at;
}

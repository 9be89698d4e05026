/*
 * Plain data holder for one purchasable plan: public fields for its identity, price, expiry period
 * and display text, plus a nested obj_discount, with no behavior of its own.
 */
package ir.pelrotro.wave.PayWebPart.obj_adapter;

public class obj_Plan {
    public static final String FREE_SKU = "freeSku";
    public int p_id;
    public obj_discount discount;
    public String p_sku;
    public String p_pkg_name;
    public String p_name;
    public String p_price;
    public String p_expire_period;
    public String p_type;
    public String p_details;
    public String p_description;
    public String p_created_at;
    public String p_updated_at;
    public String p_img_url;
    public int p_active;
}

/*
 * Groups products under one category with id, color, icon and name, and copyRow copies one
 * category's fields into another.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import java.util.ArrayList;
import java.util.List;

public class obj_product_cat {
    public static final int DEFAULT_PCAT_ID = -1;
    public int pcat_id;
    public int pcat_color;
    public String pcat_icon;
    public String pcat_name;
    /**
     * Starts as an empty list so callers can add products without a null check. The four-argument
     * constructor keeps this empty list.
     */
    public List<obj_product> products = new ArrayList<>();

    public obj_product_cat() {
    }

    public obj_product_cat(int pcat_id, int pcat_color, String pcat_icon, String pcat_name) {
        this.pcat_id = pcat_id;
        this.pcat_color = pcat_color;
        this.pcat_icon = pcat_icon;
        this.pcat_name = pcat_name;
    }

    @Override
    public String toString() {
        return pcat_name;
    }

    /**
     * rowNew gets a fresh list holding the same product objects. Adding to or removing from one
     * list leaves the other alone, but edits to a shared product show in both.
     */
    public static void copyRow(obj_product_cat row,obj_product_cat rowNew) {
        rowNew.products=new ArrayList<>();
        rowNew.products.addAll(row.products);
        rowNew.pcat_name=row.pcat_name;
        rowNew.pcat_color=row.pcat_color;
        rowNew.pcat_icon=row.pcat_icon;
        rowNew.pcat_id=row.pcat_id;
    }
}

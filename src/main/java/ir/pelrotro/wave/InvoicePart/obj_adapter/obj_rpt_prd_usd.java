/*
 * One row of a product movement report, either an invoice line of one of four kinds or a manual
 * input or output, keyed by the rowType string. getTitle builds a Persian label from rowType,
 * isInvoice, f_number and cusName, and getDate converts date with Extra.Milady2Persian.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import ir.pelrotro.wave.Other.Extra;

public class obj_rpt_prd_usd {
    public static final String T_SELL_F = "sellfactor";
    public static final String T_RTN_SELL_F = "rtn_sellfactor";
    public static final String T_BUY_F = "buyfactor";
    public static final String T_RTN_BUY_F = "rtn_buyfactor";
    public static final String T_IN = "input";
    public static final String T_OUT = "output";

    public obj_product prd;
    public String date;
    public String rowType;
    public int f_number;
    public String cusName;
    public String visitor;
    public String price;
    public String amount;
    public int cal_in_Inventory;
    public String fee;
    public int id;
    public int isInvoice;

    public boolean isFactor() {
        // The check ignores case and looks only at the suffix, so all four invoice tags count and
        // a null rowType gives false.
        return rowType != null && rowType.toLowerCase().endsWith("factor");
    }

    public String getTitle() {
        // isInvoice 1 adds a word before the invoice label and 2 adds one after it. Any other
        // value adds neither.
        String pishOr = isInvoice == 1 ? "پیش " : "";
        String fesyOr = isInvoice == 2 ? " فسخی " : "";
        // A null rowType throws NullPointerException here, unlike isFactor. Unknown tags give an
        // empty title.
        switch (rowType) {
            case T_BUY_F:
                return pishOr + "ف.خرید" + fesyOr + " " + f_number + " - " + cusName;
            case T_RTN_BUY_F:
                return "مرجوعی " + pishOr + "ف.خرید" + fesyOr + " " + f_number + " - " + cusName;
            case T_RTN_SELL_F:
                return "مرجوعی " + pishOr + "ف.فروش" + fesyOr + " " + f_number + " - " + cusName;
            case T_SELL_F:
                return pishOr + "ف.فروش" + fesyOr + " "  + f_number + " - " + cusName;
            case T_IN:
                return "ورود";
            case T_OUT:
                return "خروج";
            default:
                return "";
        }
    }

    public String getDate() {
        return Extra.Milady2Persian(date);
    }
}

/*
 * One row of a customer's account statement: an invoice, payment, receipt or carried-over balance,
 * told apart by rowType. getBedehi and getBestandan split price between the debit and credit
 * columns, getTitle builds a Persian label from rowType, type and status, and getDate converts
 * mdate with Extra.Milady2Persian. rowType must be set before any getter is called, because each
 * one calls methods on it.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import ir.pelrotro.wave.Other.Extra;

public class obj_rpt_customer_factor_rcv {
    public final static int SELL_FACTOR = 1;
    public final static int Buy_FACTOR = 0;
    public static final String R_FACTOR = "factor";
    public static final String R_PER_BALANCE = "perBalance";
    public static final String R_PAY = "pay";
    public static final String R_RECIVE = "rec";
    public int id;
    public int c_id;
    public String desc;
    public String factor_number;
    public String mdate; // in miladi template for return date amontion as datepersion use getDate();
    public String rowType;//factor | rec | pay | perBalance;
    public int status;
    public long price;//pay or recive price | factor total price
    public boolean isDtlFactor;
    public String dtlTitle;
    public long unitPrice;
    public int type;// invoice type (SELL_FACTOR / Buy_FACTOR) | for pay or rec: 1 = cash, otherwise cheque

    /**
     * A carried-over balance below zero lands here as its absolute value (price -500 gives 500). A
     * sell invoice or a payment gives price, and every other row gives 0.
     */
    public long getBedehi() {
        long bedehi = 0;
        if (rowType.equals(obj_rpt_customer_factor_rcv.R_PER_BALANCE)) {
            if (price < 0) {
                bedehi = Math.abs(price);
                return bedehi;
            }
        }
        // endsWith lets "per|factor" and "cancel|factor" count as invoices as well.
        if (rowType.endsWith(obj_rpt_customer_factor_rcv.R_FACTOR)) {
            if (type == SELL_FACTOR)
                bedehi = price;
        } else if (rowType.equals(obj_rpt_customer_factor_rcv.R_PAY))
            bedehi = price;
        return bedehi;
    }

    /**
     * Mirrors getBedehi: a positive carried-over balance, a buy invoice or a receipt gives price,
     * and anything else gives 0. A balance of exactly 0 is 0 in both columns.
     */
    public long getBestandan() {
        long be = 0;
        if (rowType.equals(obj_rpt_customer_factor_rcv.R_PER_BALANCE)) {
            if (price > 0) {
                be = Math.abs(price);
                return be;
            }
        }
        if (rowType.endsWith(obj_rpt_customer_factor_rcv.R_FACTOR)) {
            if (type == Buy_FACTOR)
                be = price;
        } else if (rowType.equals(obj_rpt_customer_factor_rcv.R_RECIVE)) {
            be = price;
        }

        return be;
    }

    public String getTitle() {
        if (rowType.equals("perBalance")) return "مانده از قبل";
        String title = "";
        if (rowType.endsWith("factor")) {

            if (isDtlFactor) {
                title = dtlTitle;

            } else {
                String factor = "فاکتور";
                // The exact rowType picks the invoice word; an unknown tag ending in "factor" gets
                // a fallback label.
                if (rowType.equals("per|factor")) factor = "پ. " + factor;
                else if (rowType.equals("cancel|factor")) factor = "ف.فسخ شده";
                else if (rowType.equals("factor")) factor = "فاکتور";
                else factor = "فاکتور نوع نامعلوم ";

                // Any type other than SELL_FACTOR is labelled as a buy invoice.
                String tp = type == SELL_FACTOR ? "فروش" : "خرید";
                String strRow = factor + tp + " " + factor_number;
                title = strRow;
            }

        } else {
            String st = rowType.equals(R_PAY) ? "پرداخت " : "دریافت ";
            // For payment and receipt rows, type 1 reads as cash and any other value as cheque.
            String ty = type == SELL_FACTOR ? "نقد" : "چک";
            // Cash rows get no status text. Cheque status codes 0 to 5 each map to a state word,
            // and any other code leaves only a space.
            String status = type == SELL_FACTOR ?
                    "" : (" " + (this.status == 5 ? "خرج شده" : this.status == 0 ? " در جریان" : this.status == 1 ? "کلر شده" :
                    this.status == 2 ? "پاس شده" : this.status == 3 ? "برگشتی" : this.status == 4 ? "مسترد شده" : ""));
            String strRow = st + ty + status;
            title = strRow;

            // dtlTitle is appended with no separator.
            if (isDtlFactor) title = title + dtlTitle;
        }

        return title;
    }

    public String getDate() {
        // The balance row returns four spaces instead of a converted date.
        if (rowType.equals("perBalance")) return "    ";
        return Extra.Milady2Persian(mdate);
    }
}

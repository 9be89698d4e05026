/*
 * Represents one invoice line: its product link, the quantity in the chosen unit and its
 * equivalent in the product's base unit, the plain and discounted unit prices, and a returned
 * flag; it travels as a Parcelable. amount and equivalentOrgUnit are private so that their setters
 * can pass values through Extra.AsharDasti, while the Parcel constructor restores them as written.
 * The totals build a text expression from equivalentOrgUnit and a unit price for Extra's
 * calculator, and getAmountWUnit formats the quantity for the adapter's amount column.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import ir.pelrotro.wave.Other.Extra;

public class obj_invoice_row implements Parcelable {

    public int id, factorID, Is_returned;
    public String title;
    private String amount;
    /**
     * Defaults to 1 until set; getTotal and getTotalAsString use this value, not amount.
     */
    private String equivalentOrgUnit = "1";
    public String desc;
    public String prdOrgUnit, selectedUnit;
    public long vahed_price_w_takhfif;
    public long vahed_price;
    public int cal_in_Inventory;
    public long productID;
    public String prdShortcode;

    public obj_invoice_row() {
    }

    /**
     * Reads in the exact order writeToParcel writes, and assigns amount and equivalentOrgUnit
     * directly, bypassing the AsharDasti step in their setters.
     */
    public obj_invoice_row(Parcel in) {
        id = in.readInt();
        factorID = in.readInt();
        Is_returned = in.readInt();
        amount = in.readString();
        equivalentOrgUnit = in.readString();
        title = in.readString();
        desc = in.readString();
        selectedUnit = in.readString();
        vahed_price_w_takhfif = in.readLong();
        vahed_price = in.readLong();
        cal_in_Inventory = in.readInt();
        productID = in.readLong();
        prdShortcode = in.readString();
        prdOrgUnit = in.readString();
    }

    public static final Creator<obj_invoice_row> CREATOR = new Creator<obj_invoice_row>() {
        @Override
        public obj_invoice_row createFromParcel(Parcel in) {
            return new obj_invoice_row(in);
        }

        @Override
        public obj_invoice_row[] newArray(int size) {
            return new obj_invoice_row[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    /**
     * Appends the base-unit equivalent only when withEquivalent is true and the trimmed texts of
     * equivalentOrgUnit and amount differ. Amount 2 in box with equivalent 24 piece and newLine \n
     * gives 2box, then a new line and (24 piece), with a space after 2 when space is true. Equal
     * texts show only the amount and unit.
     */
    public String getAmountWUnit(boolean withEquivalent, String newLine, boolean space) {
        return Extra.seRaghmBandi(getAmount()) + (space ? " " : "") + selectedUnit + (!equivalentOrgUnit.trim().equals(amount.trim()) && withEquivalent ? newLine + "(" + Extra.seRaghmBandi(equivalentOrgUnit) + " " + prdOrgUnit + ")" : "");
    }

    public void setAmount(String amount) {
        this.amount = Extra.AsharDasti(amount);
    }

    public String getEquivalentOrgUnit() {
        return equivalentOrgUnit;
    }

    public void setEquivalentOrgUnit(String equivalentOrgUnit) {
        this.equivalentOrgUnit = Extra.AsharDasti(equivalentOrgUnit);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(factorID);
        dest.writeInt(Is_returned);
        dest.writeString(amount);
        dest.writeString(equivalentOrgUnit);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(selectedUnit);
        dest.writeLong(vahed_price_w_takhfif);
        dest.writeLong(vahed_price);
        dest.writeInt(cal_in_Inventory);
        dest.writeLong(productID);
        dest.writeString(prdShortcode);
        dest.writeString(prdOrgUnit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * forDiscount picks vahed_price_w_takhfif over vahed_price, and the expression is text such as
     * 3×1500. Any exception from the calculator is printed, and 0 is returned.
     */
    public double getTotal(boolean forDiscount) {
        double x = 0;
        try {
            x = Extra.Calculator(equivalentOrgUnit + "×" + (forDiscount ? vahed_price_w_takhfif : vahed_price));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return x;
    }

    /**
     * Always uses the discounted unit price; forAbs only drops its sign. Falls back to the text 0
     * when the calculator throws.
     */
    public String getTotalAsString(boolean forAbs) {
        String x = "0";
        try {
            x = Extra.CalculatorString(equivalentOrgUnit + "×" + (forAbs ? Math.abs(vahed_price_w_takhfif) : vahed_price_w_takhfif));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return x;
    }

    /**
     * Never returns null: null becomes empty text and other values are trimmed, which lets the
     * adapter hide an empty description.
     */
    public String getDesc() {
        return desc == null ? "" : desc.trim();
    }
}

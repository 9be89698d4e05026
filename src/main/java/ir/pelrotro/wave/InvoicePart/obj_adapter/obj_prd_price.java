/*
 * Holds one product price entry (product id, level, price text, type tag and default discount)
 * that can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same six fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class obj_prd_price implements Parcelable {
    public static final Creator<obj_prd_price> CREATOR = new Creator<obj_prd_price>() {
        @Override
        public obj_prd_price createFromParcel(Parcel in) {
            return new obj_prd_price(in);
        }

        @Override
        public obj_prd_price[] newArray(int size) {
            return new obj_prd_price[size];
        }
    };
    /**
     * String tags for the two price kinds; price_type holds text, so a comparison against these
     * has to match case exactly.
     */
    public static final String PTYPE_SELL = "SELL";
    public static final String PTYPE_BUY = "BUY";
    public int price_id;
    public int price_prd_id;
    /**
     * Starts at 1 for objects made with the no-arg constructor; the other constructors overwrite
     * it.
     */
    public int price_level = 1;
    public String price_price;
    public String price_type;// "BUY or Sell"
    public String price_def_discount;

    public obj_prd_price() {
    }

    /**
     * The read order must match writeToParcel exactly: three ints, then price, type and discount.
     * Swapping two reads of the same kind would put values into the wrong fields without any
     * error.
     */
    protected obj_prd_price(Parcel in) {
        price_id = in.readInt();
        price_prd_id = in.readInt();
        price_level = in.readInt();
        price_price = in.readString();
        price_type = in.readString();
        price_def_discount = in.readString();
    }

    /**
     * price_id is not set here and stays 0.
     */
    public obj_prd_price(int price_prd_id, int price_level, String price_price, String price_def_discount, String price_type) {
        this.price_prd_id = price_prd_id;
        this.price_level = price_level;
        this.price_price = price_price;
        this.price_def_discount = price_def_discount;
        this.price_type = price_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(price_id);
        dest.writeInt(price_prd_id);
        dest.writeInt(price_level);
        dest.writeString(price_price);
        dest.writeString(price_type);
        dest.writeString(price_def_discount);
    }

    @Override
    public String toString() {
        // Gives Object's default text (class name and hash), not the price.
        return super.toString();
    }
}

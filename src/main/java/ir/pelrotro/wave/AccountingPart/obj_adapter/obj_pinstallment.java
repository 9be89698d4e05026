/*
 * Parcelable record of one installment tied to a personal loan through ploanID, with its amount,
 * pay date, extera and desc texts, and the card and category it books to. getPayDate formats
 * payDate for display, and the parcel methods carry the fields in a fixed order.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import ir.pelrotro.wave.Other.Extra;

@Deprecated
public class obj_pinstallment implements Parcelable {


    public int id;

    public int ploanID;
    public String payDate;

    public int calculateAstrans;
    public String amount;
    public String extera;
    public String desc;

    public Card card;
    public Category category;

    public obj_pinstallment() {
    }


    /**
     * Returns an empty string for a null or empty payDate; otherwise returns the
     * Extra.Milady2Persian form.
     */
    public String getPayDate() {
        if (payDate != null && payDate.length() != 0)
            return Extra.Milady2Persian(payDate);
        else
            return "";
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (id, ploanID, calculateAstrans, then the strings and nested Parcelables)
     * differs from the field declaration order. The Parcel constructor must follow this order, not
     * the declarations.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.ploanID);
        dest.writeInt(this.calculateAstrans);
        dest.writeString(this.payDate);
        dest.writeString(this.extera);
        dest.writeString(this.amount);
        dest.writeString(this.desc);
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.category, flags);
    }

    protected obj_pinstallment(Parcel in) {
        this.id = in.readInt();
        this.ploanID = in.readInt();
        this.calculateAstrans = in.readInt();
        this.payDate = in.readString();
        this.extera = in.readString();
        this.amount = in.readString();
        this.desc = in.readString();
        this.card = in.readParcelable(Card.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
    }

    public static final Creator<obj_pinstallment> CREATOR = new Creator<obj_pinstallment>() {
        @Override
        public obj_pinstallment createFromParcel(Parcel source) {
            return new obj_pinstallment(source);
        }

        @Override
        public obj_pinstallment[] newArray(int size) {
            return new obj_pinstallment[size];
        }
    };
}

/*
 * Parcelable record of one loan installment: its number, pay status, maturity and pay dates,
 * amount, and the card and category it books to. obj_loan holds a list of these and counts them by
 * paystatus against STATUS_PAYED and STATUS_NOTPAYED. The date getters and toString format dates
 * for display through Extra.Milady2Persian.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import ir.pelrotro.wave.Other.Extra;

@Deprecated
public class obj_installment implements Parcelable {

    public static final int STATUS_PAYED = 1;
    public static final int STATUS_NOTPAYED = 0;

    public long id;

    public int paystatus;
    public long loadID;
    public int installment_number;
    public int calculateAstrans;
    public String payDate;
    public String maturityDate;
    public String amount;
    public String desc;

    public Card card;
    public Category category;
    public String loan_type;

    /**
     * Runs maturityDate through Extra.Milady2Persian, then drops the first two characters with
     * substring(2). For example, a 10-character result comes back as its last 8 characters, and a
     * result shorter than two characters throws StringIndexOutOfBoundsException.
     */
    public String getPmaturityDate() {
        String s = Extra.Milady2Persian(maturityDate);
        return s.substring(2);
    }

    public obj_installment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.paystatus);
        dest.writeLong(this.loadID);
        dest.writeInt(this.installment_number);
        dest.writeInt(this.calculateAstrans);
        dest.writeString(this.payDate);
        dest.writeString(this.maturityDate);
        dest.writeString(this.amount);
        dest.writeString(this.desc);
        // card and category are written as nested Parcelables. The constructor reads them back in
        // the same order, using each class's own class loader.
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.category, flags);
    }

    @Deprecated
    protected obj_installment(Parcel in) {
        this.id = in.readLong();
        this.paystatus = in.readInt();
        this.loadID = in.readLong();
        this.installment_number = in.readInt();
        this.calculateAstrans = in.readInt();
        this.payDate = in.readString();
        this.maturityDate = in.readString();
        this.amount = in.readString();
        this.desc = in.readString();
        this.card = in.readParcelable(Card.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
    }

    /**
     * Returns an empty string when payDate is null or empty, so a missing pay date shows blank
     * without calling Extra.Milady2Persian.
     */
    public String getPayDate() {
        if (payDate != null && payDate.length() != 0)
            return Extra.Milady2Persian(payDate);
        else
            return "";
    }

    /**
     * Builds the Persian word for installment, then the number, then the shortened maturity date
     * in parentheses. Because it calls getPmaturityDate, it fails in the same cases that method
     * does.
     */
    @Override
    public String toString() {
        return "قسط " + installment_number + "(" + getPmaturityDate() + ")";
    }

    public static final Creator<obj_installment> CREATOR = new Creator<obj_installment>() {
        @Override
        public obj_installment createFromParcel(Parcel source) {
            return new obj_installment(source);
        }

        @Override
        public obj_installment[] newArray(int size) {
            return new obj_installment[size];
        }
    };
}

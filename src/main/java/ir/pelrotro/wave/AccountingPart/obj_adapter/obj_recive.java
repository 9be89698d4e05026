/*
 * Parcelable record typed by recType (cash or check, per its field comment), holding a check
 * number, dates, a status, a FactorRef value, an amount, and the card, customer and category it
 * involves. The amount is reachable only through setAmount and getAmount, which both run it
 * through Extra.FaArNum2EnNum. toString labels the entry with its check number for display.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.Other.Extra;

@Deprecated
public class obj_recive implements Parcelable {

    public static final int CHECKandNAGHD = -1;
    public static final int NAGHD = 1;
    public static final int CHECK = 2;

    /**
     * Negative sentinel values stored in FactorRef in place of a reference.
     */
    public static final int FactorRef_NONESET = -1;
    public static final int FactorRef_NEED_INIT = -2;

    public static final int STATUS_KHARJ_SHODE = 5;
    /*
        recType:
        1. naghd
        2. check
     */


    public int id;

    public int recType; // 1:cash 2:Check
    public int isDaryafti;
    public int ststus;

    public String CheckNo;
    public String AddedDate; // date added
    public String RecCheckDate; // date for check exchange
    public String Comment;
    public int FactorRef;
    private String Amount;

    /**
     * Stores the amount with Persian/Arabic digits converted to English digits.
     */
    public void setAmount(String value) {
        Amount = Extra.FaArNum2EnNum(value);
    }

    /**
     * Converts again on read, so a value that arrived through the Parcel constructor, which
     * assigns Amount directly, still comes back in converted form.
     */
    public String getAmount() {
        return Extra.FaArNum2EnNum(Amount);
    }


    public obj_customer customer; // customer who issue check.
    public Card card;
    public Category category;


    @Deprecated
    public obj_recive() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.recType);
        dest.writeInt(this.isDaryafti);
        dest.writeInt(this.ststus);
        dest.writeInt(this.FactorRef);
        dest.writeString(this.CheckNo);
        dest.writeString(this.AddedDate);
        dest.writeString(this.RecCheckDate);
        dest.writeString(this.Comment);
        // Writes the raw Amount field rather than getAmount(), and the constructor assigns it back
        // directly, so the stored form survives the round trip unchanged.
        dest.writeString(this.Amount);
        dest.writeParcelable(this.card, flags);
        // customer is a nested Parcelable read back with obj_customer's class loader. Its slot
        // sits between card and category, and the constructor must keep that order.
        dest.writeParcelable(this.customer, flags);
        dest.writeParcelable(this.category, flags);
    }

    protected obj_recive(Parcel in) {
        this.id = in.readInt();
        this.recType = in.readInt();
        this.isDaryafti = in.readInt();
        this.ststus = in.readInt();
        this.FactorRef = in.readInt();
        this.CheckNo = in.readString();
        this.AddedDate = in.readString();
        this.RecCheckDate = in.readString();
        this.Comment = in.readString();
        this.Amount = in.readString();
        this.card = in.readParcelable(Card.class.getClassLoader());
        this.customer = in.readParcelable(obj_customer.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
    }

    public static final Creator<obj_recive> CREATOR = new Creator<obj_recive>() {
        @Override
        public obj_recive createFromParcel(Parcel source) {
            return new obj_recive(source);
        }

        @Override
        public obj_recive[] newArray(int size) {
            return new obj_recive[size];
        }
    };

    /**
     * Shows a "check number" label followed by CheckNo; a null CheckNo prints as "null". The
     * customer's showName is added on a new line only when both customer and showName are
     * non-null.
     */
    @Override
    public String toString() {
        return "شماره چک: " + CheckNo + (customer != null && customer.showName != null ? " \n " + customer.showName + " " : "");
    }
}

/*
 * Carries one customer's contact, identity and role fields, and can travel between Android
 * components as a Parcelable. The Parcel constructor reads values in the same order that
 * writeToParcel writes them, and CREATOR uses that constructor, so both lists must change
 * together. sumForCompare is a boxed value kept apart from the text sum and reached only through
 * its getter and setter.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class obj_customer implements Parcelable {
    public int id;
    public String subscriptCode;
    public String name;
    public String father;
    public String meliCode;
    public String adrs1;
    public String adrs2;
    public String tel1;
    public String tel2;
    public String fax;
    public String mail;
    public String birthDate;
    public String accountnumber;
    /**
     * Defaults to empty text, but the Parcel constructor replaces it with whatever was written,
     * which may be null.
     */
    public String sum = "";
    public String economicnumbers;
    public String registrationnumber;
    public String showName;
    public String jobTitle;
    public String shopName;
    public String loc1;
    public String loc2;
    public int isBuyer;
    public int isSeller;
    public int isVisitor;
    public String frst_cash;
    public String website;
    @Deprecated
    public String picAdrs;
    /**
     * A boxed Long, so it stays null until setSumForCompare is called.
     */
    private Long sumForCompare;

    /**
     * The field order here must mirror writeToParcel exactly. Parcel stores no field names, so any
     * mismatch shifts every later value.
     */
    public obj_customer(Parcel in) {
        id = in.readInt();
        subscriptCode = in.readString();
        name = in.readString();
        father = in.readString();
        meliCode = in.readString();
        adrs1 = in.readString();
        adrs2 = in.readString();
        tel1 = in.readString();
        tel2 = in.readString();
        fax = in.readString();
        mail = in.readString();
        birthDate = in.readString();
        accountnumber = in.readString();
        sum = in.readString();
        showName = in.readString();
        jobTitle = in.readString();
        shopName = in.readString();
		loc1 = in.readString();
		loc2 = in.readString();
        isBuyer = in.readInt();
        isSeller = in.readInt();
        isVisitor = in.readInt();
        frst_cash = in.readString();
        website = in.readString();
    }

    public static final Creator<obj_customer> CREATOR = new Creator<obj_customer>() {
        @Override
        public obj_customer createFromParcel(Parcel in) {
            return new obj_customer(in);
        }

        @Override
        public obj_customer[] newArray(int size) {
            return new obj_customer[size];
        }
    };

    /**
     * Sets economicnumbers and registrationnumber to empty text so toString does not print null
     * for them.
     */
    public obj_customer() {
        economicnumbers = "";
        registrationnumber = "";
    }

    @Deprecated
    public obj_customer(String showName, int id) {
        this.showName = showName;
        this.id = id;
    }

    public Long getSumForCompare() {
        return sumForCompare;
    }

    public void setSumForCompare(Long sumForCompare) {
        this.sumForCompare = sumForCompare;
    }

    /**
     * Joins identifying fields with single spaces; any null field appears as the text null.
     */
    @Override
    public String toString() {
        return subscriptCode + " " + name + " " + showName + " " + meliCode + " " + accountnumber + " " + economicnumbers + " " + registrationnumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads: id, then the text fields, then the three
     * role ints, frst_cash and website.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(subscriptCode);
		dest.writeString(name);
		dest.writeString(father);
		dest.writeString(meliCode);
		dest.writeString(adrs1);
		dest.writeString(adrs2);
		dest.writeString(tel1);
		dest.writeString(tel2);
		dest.writeString(fax);
		dest.writeString(mail);
		dest.writeString(birthDate);
		dest.writeString(accountnumber);
		dest.writeString(sum);
		dest.writeString(showName);
		dest.writeString(jobTitle);
        dest.writeString(shopName);
        dest.writeString(loc1);
        dest.writeString(loc2);
        dest.writeInt(isBuyer);
        dest.writeInt(isSeller);
        dest.writeInt(isVisitor);
        dest.writeString(frst_cash);
        dest.writeString(website);
    }
}

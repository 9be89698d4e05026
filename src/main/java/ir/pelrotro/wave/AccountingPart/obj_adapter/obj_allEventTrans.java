/*
 * A flat record of one transaction row, with its card, bank and category display fields and a chkd
 * selection flag. It is Parcelable so Android can pass it between components. The Parcel is read
 * back by position, so writeToParcel and the Parcel constructor must keep the same field order,
 * and Android rebuilds instances through CREATOR.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class obj_allEventTrans implements Parcelable {

    public int id;
    public int cardId;
    public String price;
    public String s_date;
    public String f_date;
    public String u_desc;
    public String type;
    public String time;
    public String cardName;
    public String bankName;
    public int cat_id;
    public String cat_icon;
    public int cat_color;
    public String cat_name;

    /**
     * UI selection state, written to the Parcel as a single byte: 1 for true, 0 for false.
     */
    public boolean chkd;

    public obj_allEventTrans() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the Parcel layout. Inserting or reordering a write without the
     * same change in the Parcel constructor shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.cardId);
        dest.writeString(this.price);
        dest.writeString(this.s_date);
        dest.writeString(this.f_date);
        dest.writeString(this.u_desc);
        dest.writeString(this.type);
        dest.writeString(this.time);
        dest.writeString(this.cardName);
        dest.writeString(this.bankName);
        dest.writeInt(this.cat_id);
        dest.writeString(this.cat_icon);
        dest.writeInt(this.cat_color);
        dest.writeByte(this.chkd ? (byte) 1 : (byte) 0);
    }

    protected obj_allEventTrans(Parcel in) {
        this.id = in.readInt();
        this.cardId = in.readInt();
        this.price = in.readString();
        this.s_date = in.readString();
        this.f_date = in.readString();
        this.u_desc = in.readString();
        this.type = in.readString();
        this.time = in.readString();
        this.cardName = in.readString();
        this.bankName = in.readString();
        this.cat_id = in.readInt();
        this.cat_icon = in.readString();
        this.cat_color = in.readInt();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written in writeToParcel.
        this.chkd = in.readByte() != 0;
    }

    public static final Creator<obj_allEventTrans> CREATOR = new Creator<obj_allEventTrans>() {
        @Override
        public obj_allEventTrans createFromParcel(Parcel source) {
            return new obj_allEventTrans(source);
        }

        @Override
        public obj_allEventTrans[] newArray(int size) {
            return new obj_allEventTrans[size];
        }
    };
}

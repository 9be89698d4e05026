/*
 * Holds one transaction's data (ids, a type marker, price, date and time text, a description, a
 * category, card and bank display data, a message text and a checked flag) and carries it between
 * Android components as a Parcelable. A Parcel stores values without field names, so writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order and with the same
 * types. The nested Category goes in as its own Parcelable.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class obj_transaction implements Parcelable {
    /**
     * These string markers are compared against trans_type; All_TYPE joins the plus and minus
     * markers into one value.
     */
    public static final String DARAMAD_TYPE = "+";
    public static final String HAZINE_TYPE = "-";
    public static final String TRANSFER_TO_TYPE = "TO:";
    public static final String TRANSFER_FROM_TYPE = "FROM:";
    public static final String All_TYPE = "-+";
    public int id;
    public int card_id;
    public String trans_type;

    /**
     * Price, date and time are kept as text, so any arithmetic or date handling happens elsewhere.
     */
    public String price;

    public String date;
    public String time;

    public String desc;

    public Category category;

    public String cardName;
    public String bankName;
    public int bankImage;

    public String msg_txt;
    public boolean chkd;

    public obj_transaction() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; moving one read shifts every later
     * value into the wrong field.
     */
    protected obj_transaction(Parcel in) {
        id = in.readInt();
        card_id = in.readInt();
        price = in.readString();
        desc = in.readString();
        trans_type = in.readString();
        date = in.readString();
        time = in.readString();
        cardName = in.readString();
        bankName = in.readString();
        msg_txt = in.readString();
        bankImage = in.readInt();
        // The class loader of Category is passed so the nested Parcelable can be rebuilt on the
        // receiving side.
        category = in.readParcelable(Category.class.getClassLoader());
        // The boolean travels as one byte; any non-zero byte reads as true.
        chkd = in.readByte() != 0;
    }

    public static final Creator<obj_transaction> CREATOR = new Creator<obj_transaction>() {
        @Override
        public obj_transaction createFromParcel(Parcel in) {
            return new obj_transaction(in);
        }

        @Override
        public obj_transaction[] newArray(int size) {
            return new obj_transaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(card_id);
        dest.writeString(price);
        dest.writeString(desc);
        dest.writeString(trans_type);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(cardName);
        dest.writeString(bankName);
        dest.writeString(msg_txt);
        dest.writeInt(bankImage);
        dest.writeParcelable(category, flags);
        dest.writeByte((byte) (chkd ? 1 : 0));
    }
}

/*
 * Holds one card or account row as public fields and carries it between Android components through
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so both must change together. A newly built card starts with frstSharj "0" and haveDasteChk
 * true.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card or account, one row of tb_creditcard. The row with card_number "*NOCARD*" is the
 * wallet (cash), whose frstSharj is the opening balance.
 */
public class Card implements Parcelable {
    /**
     * Compared with card_number to tell the wallet row from real cards. The value is stored in the
     * table as is, so rows saved with this text match only while it stays unchanged.
     */
    public static final String NOCARD_NUMBER = "*NOCARD*";
    public int id;
    public String name;
    public String card_number;
    public int cvv2;
    public String expire_date;
    public String pass;
    public String accountnumber;
    /**
     * The opening balance is text of plain digits, as the table stores it. It is "0" so a new card
     * with no opening amount adds nothing to balance sums.
     */
    public String frstSharj = "0";
    public boolean haveDasteChk = true;
    public String shaba;
    public String bankName;
    public int cardOrder;

    public Card() {
    }

    /**
     * Builds a card that has only its id. DBAdapter's budget mapper uses one with id -1 when a
     * budget has no card of its own.
     */
    public Card(int id) {
        this.id = id;
    }

    protected Card(Parcel in) {
        id = in.readInt();
        name = in.readString();
        card_number = in.readString();
        cvv2 = in.readInt();
        expire_date = in.readString();
        pass = in.readString();
        accountnumber = in.readString();
        frstSharj = in.readString();
        // The boolean travels as one byte, 1 for true, matching writeToParcel.
        haveDasteChk = in.readByte() != 0;
        shaba = in.readString();
        bankName = in.readString();
        cardOrder = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(card_number);
        dest.writeInt(cvv2);
        dest.writeString(expire_date);
        dest.writeString(pass);
        dest.writeString(accountnumber);
        dest.writeString(frstSharj);
        dest.writeByte((byte) (haveDasteChk ? 1 : 0));
        dest.writeString(shaba);
        dest.writeString(bankName);
        dest.writeInt(cardOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    /** Spinners show the card by its name. */
    @Override
    public String toString() {
        return name;
    }
}

/*
 * Parcelable personal-loan record: money or an object (ploan_type) linked to a customer or another
 * party, with lending and return dates, the card and category it books to, and an optional
 * obj_customer. getLeftReturnDays and getTotalDays turn the dash-separated date strings into
 * whole-day spans. getLeftPrice subtracts a sum fetched from DBAdapter, and toString builds a
 * "from - value" display line.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.Other.Extra;

import java.util.Calendar;

@Deprecated
public class obj_p_loan implements Parcelable {

    public static final String T_MONEY = "money";
    public static final String T_OBJECT = "object";

    /**
     * Not written to the Parcel, so it is null after unparceling until it is set again.
     */
    public obj_customer customer;

    public int ploan_id;
    public int ploan_return_status;
    public int ploan_from_type;
    public int ploan_give_loan;
    public String ploan_type; // money or object
    public String ploan_value;
    public String ploan_img_adrs;
    public String ploan_from_to;
    public String ploan_date;
    public String ploan_return_date;
    public String ploan_desc;
    public int ploan_calculateAstrans;

    public Card card;
    public Category category;

    public static int FROM_CUSTOMER = 1;
    public static int FROM_OTHER = 0;

    public static int S_NO_RETURN = 0;
    public static int S_RETUREND = 1;


    public obj_p_loan() {
    }

    /**
     * Returns whole days from now until ploan_return_date, negative once that date has passed; the
     * division truncates toward zero. Any parse failure is swallowed and returns 0, the same value
     * as a return date within a day of now.
     */
    public int getLeftReturnDays() {
        int nd = 0;
        try {
            String[] spt = ploan_return_date.split("-");
            Calendar calqst = Calendar.getInstance();
            calqst.set(Integer.parseInt(spt[0]), Integer.parseInt(spt[1]), Integer.parseInt(spt[2]));
            // now
            Calendar cal = Calendar.getInstance();
            // calculate days:
            long diff = calqst.getTimeInMillis() - cal.getTimeInMillis();
            nd = (int) (diff / (24 * 60 * 60 * 1000)); // ms/s * s/m * m/h * h/d
        } catch (Exception e) {
        }

        return nd;
    }

    /**
     * Opens db and builds ploan_value + "-" + db.SumPloansInstallments(ploan_id), e.g.
     * "5000-2000", for Extra.CalculatorString. It then closes db even if db was open before the
     * call, unlike obj_loan.SetLender. format chooses whether the result also goes through
     * Extra.seRaghmBandi.
     */
    public String getLeftPrice(DBAdapter db, boolean format) {
        db.open();
        String s = Extra.CalculatorString(ploan_value + "-" + db.SumPloansInstallments(ploan_id));
        db.close();
        return format ? Extra.seRaghmBandi(s) : s;
    }

    /**
     * Returns the days from ploan_date to ploan_return_date. calTo is created just after calFrom,
     * and both keep the current time of day, so the difference is whole days plus a few
     * milliseconds, which the division discards. A parse failure in either date returns 0.
     */
    public int getTotalDays() {
        try {
            String[] spt = ploan_date.split("-");
            Calendar calFrom = Calendar.getInstance();
            calFrom.set(Integer.parseInt(spt[0]), Integer.parseInt(spt[1]), Integer.parseInt(spt[2]));

            spt = ploan_return_date.split("-");
            Calendar calTo = Calendar.getInstance();
            calTo.set(Integer.parseInt(spt[0]), Integer.parseInt(spt[1]), Integer.parseInt(spt[2]));

            long diff = calTo.getTimeInMillis() - calFrom.getTimeInMillis();
            return (int) (diff / (24 * 60 * 60 * 1000)); // ms/s * s/m * m/h * h/d
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * For FROM_CUSTOMER, the name comes from customer.showName, or a Persian "unknown
     * counterparty" label when customer is null; any other from type uses ploan_from_to.
     * ploan_type must be non-null, and only T_MONEY values pass through Extra.seRaghmBandi.
     */
    @Override
    public String toString() {

        String from = "";
        if (ploan_from_type == FROM_CUSTOMER) {
            // customer
            if (customer != null) {
                from = customer.showName;
            } else {
                from = "طرف حساب نامشخص";
            }
        } else {
            // other
            from = ploan_from_to;
        }

        String value = "";
        if (ploan_type.equals(T_MONEY)) {
            value = Extra.seRaghmBandi(ploan_value);
        } else {
            value = ploan_value;
        }

        return (from + " - " + value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ploan_id);
        dest.writeInt(this.ploan_return_status);
        dest.writeInt(this.ploan_from_type);
        dest.writeInt(this.ploan_give_loan);
        dest.writeString(this.ploan_type);
        dest.writeString(this.ploan_value);
        dest.writeString(this.ploan_img_adrs);
        dest.writeString(this.ploan_from_to);
        dest.writeString(this.ploan_date);
        dest.writeString(this.ploan_return_date);
        dest.writeString(this.ploan_desc);
        dest.writeInt(this.ploan_calculateAstrans);
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.category, flags);
    }

    protected obj_p_loan(Parcel in) {
        this.ploan_id = in.readInt();
        this.ploan_return_status = in.readInt();
        this.ploan_from_type = in.readInt();
        this.ploan_give_loan = in.readInt();
        this.ploan_type = in.readString();
        this.ploan_value = in.readString();
        this.ploan_img_adrs = in.readString();
        this.ploan_from_to = in.readString();
        this.ploan_date = in.readString();
        this.ploan_return_date = in.readString();
        this.ploan_desc = in.readString();
        this.ploan_calculateAstrans = in.readInt();
        this.card = in.readParcelable(Card.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
    }

    public static final Creator<obj_p_loan> CREATOR = new Creator<obj_p_loan>() {
        @Override
        public obj_p_loan createFromParcel(Parcel source) {
            return new obj_p_loan(source);
        }

        @Override
        public obj_p_loan[] newArray(int size) {
            return new obj_p_loan[size];
        }
    };
}

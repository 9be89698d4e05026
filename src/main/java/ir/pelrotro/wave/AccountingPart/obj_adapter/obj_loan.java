/*
 * Parcelable loan record that owns a list of obj_installment (aqsat) and derives progress figures
 * from it: counts and sums of paid, delayed and remaining installments, and a label for the next
 * unpaid one. Money sums are built as '+'-joined amount strings and evaluated by Extra.Calculator.
 * Due checks parse each maturityDate as three dash-separated integers and compare it with the
 * current Calendar time. SetLender resolves the lender, possibly through DBAdapter, and that
 * resolved object is not parceled.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import ir.pelrotro.wave.Other.Extra;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Deprecated
public class obj_loan implements Parcelable {

    public static final int LENDER_TYPE_OTHER = 0;
    public static final int LENDER_TYPE_BANK = 1;
    public static final int LENDER_TYPE_CUSTOMER = 2;


    public static final Card NO_CALC_TRNAS = new Card(0);

    public long loan_id;

    public String loan_type;
    public String loan_reciveDate;

    private int loan_lenderType;
    private String loan_lender;

    public String loan_desc;
    public String loan_recive_amount;

    /**
     * Resolved lender: set only by SetLender and never written to the Parcel, so it is null after
     * unparceling until SetLender runs again.
     */
    Object lenderObj;

    public Card card; // choosed card for recive amount
    public List<obj_installment> aqsat;
    public Category category; // category for amount

    /**
     * Stores the raw type and value, then resolves lenderObj. For LENDER_TYPE_CUSTOMER, the
     * trimmed value must parse as an int id (otherwise NumberFormatException) and is looked up
     * through db. For any other type the string itself is kept. db is closed afterwards only if
     * this method opened it, so a caller's open connection stays open.
     */
    public void SetLender(int type, String value, DBAdapter db) {
        loan_lenderType = type;
        loan_lender = value;

        boolean needToClose = !db.isDbOpen();

        db.open();
        if (type == LENDER_TYPE_CUSTOMER) {
            lenderObj = db.getCustomer(Integer.parseInt(value.trim()));
        } else {
            // other or bank
            lenderObj = loan_lender;
        }
        if (needToClose)
            db.close();
    }

    public int getLenderType() {
        return loan_lenderType;
    }

    public Object getLender() {
        return lenderObj;
    }

    public String getLenderString() {
        return loan_lender;
    }

    @Deprecated
    public obj_loan() {
        // Starts aqsat empty so the counting and summing methods can iterate without a null check.
        aqsat = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loan_id);
        dest.writeInt(this.loan_lenderType);
        dest.writeString(this.loan_type);
        dest.writeString(this.loan_reciveDate);
        dest.writeString(this.loan_lender);
        dest.writeString(this.loan_desc);
        dest.writeString(this.loan_recive_amount);
        dest.writeParcelable(this.card, flags);
        // The installment list is written as a typed list and read back through
        // obj_installment.CREATOR, at the same position in the Parcel constructor.
        dest.writeTypedList(this.aqsat);
        dest.writeParcelable(this.category, flags);
    }

    protected obj_loan(Parcel in) {
        this.loan_id = in.readLong();
        this.loan_lenderType = in.readInt();
        this.loan_type = in.readString();
        this.loan_reciveDate = in.readString();
        this.loan_lender = in.readString();
        this.loan_desc = in.readString();
        this.loan_recive_amount = in.readString();
        this.card = in.readParcelable(Card.class.getClassLoader());
        this.aqsat = in.createTypedArrayList(obj_installment.CREATOR);
        this.category = in.readParcelable(Category.class.getClassLoader());
    }

    public static final Creator<obj_loan> CREATOR = new Creator<obj_loan>() {
        @Override
        public obj_loan createFromParcel(Parcel source) {
            return new obj_loan(source);
        }

        @Override
        public obj_loan[] newArray(int size) {
            return new obj_loan[size];
        }
    };

    public int getPaydStlmnt() {
        int c = 0;
        for (obj_installment qst : aqsat) {
            if (qst.paystatus == obj_installment.STATUS_PAYED) {
                c++;
            }
        }
        return c;
    }

    /**
     * Appends "+" and each paid amount, then strips the leading "+". For example, paid amounts
     * "1000" and "2500" give "1000+2500" for Extra.Calculator.
     */
    public double getPaydStlmntPrice() {
        String s = "";
        for (obj_installment qst : aqsat) {
            if (qst.paystatus == obj_installment.STATUS_PAYED) {
                s += "+" + qst.amount;
            }
        }
        s = s.replaceFirst("\\+", "");
        return Extra.Calculator(s);
    }


    public int getTotalStlmnt() {
        return aqsat.size();
    }


    public double getTotalStlmntPrice() {
        String s = "";
        for (obj_installment qst : aqsat) {
            s += "+" + qst.amount;
        }
        s = s.replaceFirst("\\+", "");
        return Extra.Calculator(s);
    }

    /**
     * Counts unpaid installments whose maturity Calendar falls before the present moment.
     */
    public int getDelayedStlmnt() {
        Calendar calC = Calendar.getInstance();
        Calendar calqst = Calendar.getInstance();

        int c = 0;

        for (obj_installment qst : aqsat) {
            if (qst.paystatus == obj_installment.STATUS_NOTPAYED) {
                // maturityDate must split into three integers. A bad or null date throws out of
                // this method, since nothing here catches it, unlike in getNextStlmnt.
                // Calendar.set(y, m, d) changes only those three fields, so calqst keeps the
                // current time of day, and the reused instance is fully overwritten on each pass.
                String[] spt = qst.maturityDate.split("-");
                calqst.set(Integer.parseInt(spt[0]), Integer.parseInt(spt[1]), Integer.parseInt(spt[2]));

                if (calqst.before(calC)) {
                    c++;
                }
            }
        }
        return c;
    }

    /**
     * Uses the same selection as getDelayedStlmnt, but joins the matching amounts into one '+'
     * expression for Extra.Calculator.
     */
    public double getDelayedStlmntPrice() {
        Calendar calC = Calendar.getInstance();
        Calendar calqst = Calendar.getInstance();

        String s = "";

        for (obj_installment qst : aqsat) {
            if (qst.paystatus == obj_installment.STATUS_NOTPAYED) {
                String[] spt = qst.maturityDate.split("-");
                calqst.set(Integer.parseInt(spt[0]), Integer.parseInt(spt[1]), Integer.parseInt(spt[2]));

                if (calqst.before(calC)) {
                    s += "+" + qst.amount;
                }
            }
        }
        s = s.replaceFirst("\\+", "");
        return Extra.Calculator(s);
    }

    public int getLeftStlmnt() {
        return getTotalStlmnt() - getPaydStlmnt();
    }

    /**
     * Subtracts two separately evaluated sums: the total of all amounts minus the total of paid
     * ones.
     */
    public double getLeftStlmntPrice() {
        return getTotalStlmntPrice() - getPaydStlmntPrice();
    }

    /**
     * Looks only at the first unpaid installment in list order and returns a pair {label, timing}.
     * For example, installment 3 due 2.7 days ahead gives days = 2, shown as "2" plus the Persian
     * for "days later".
     */
    public String[] getNextStlmnt() {
        // next qst number
        // how many day->first Notpayed qst
        // today;

        for (obj_installment qst : aqsat) {
            if (qst.paystatus == obj_installment.STATUS_NOTPAYED) {
                // first Notpayed qst
                try {
                    // extract qst date.
                    String[] spt = qst.maturityDate.split("-");
                    Calendar calqst = Calendar.getInstance();
                    calqst.set(Integer.parseInt(spt[0]), Integer.parseInt(spt[1]), Integer.parseInt(spt[2]));
                    // now
                    Calendar calC = Calendar.getInstance();
                    // calculate days:
                    long diff = calqst.getTimeInMillis() - calC.getTimeInMillis();
                    // Integer division truncates toward zero, so any gap under one full day in
                    // either direction gives 0 and the Persian "today" label; a gap of -1.5 days
                    // gives -1, shown as 1 day ago.
                    long days = diff / (24 * 60 * 60 * 1000); // ms/s * s/m * m/h * h/d

                    String pName = "قسط " + qst.installment_number;
                    String lbbDays;

                    if (days == 0)
                        lbbDays = "امروز";
                    else if (days > 0)
                        lbbDays = days + " روز دیگر";
                    else
                        lbbDays = Math.abs(days) + " روز پیش";

                    return new String[]{pName, lbbDays};
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure returns the Persian word for error in both slots instead of
                    // throwing.
                    return new String[]{"خطا", "خطا"};
                }
            }
        }
        // if reach here -> all payed

        return new String[]{"", "-"};
    }

    @Override
    public String toString() {
        return loan_type;
    }

}

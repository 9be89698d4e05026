/*
 * Holds one invoice header with its customer, its visitor and its money fields as text, and passes
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor handle
 * the same fields in the same order, with the customer nested through obj_customer's own parcel
 * code. getTypeAsString turns the isPreInvoice and isSell_factor codes into a Persian label, and
 * getVisitor formats the visitor's name and phone for display.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class obj_invoice implements Parcelable {

    public static int BEDEHKAR = 1, BESTANKAR = 2;
    public static int ISINVOICE = -85;
    public static int TASVIYESHODE = 0x0;
    public int id, beyane, pay_status;
    public String factor_number, bedehkar, customername;
    public obj_customer customer;
    /**
     * For invoices built with the no-argument constructor, the money-like fields default to the
     * text 0 and desc defaults to empty text.
     */
    public String date, time, transportCost = "0", Maliat = "0", invoiceTime = "0", discount = "0", desc = "";
    @Deprecated
    public int pay_type = -1;
    public int isPreInvoice, isSell_factor;
    public int visitor_id;
    public String v_tel;
    public String v_showName;
    public boolean chkd;

    /**
     * Reads in the order writeToParcel writes. The nested customer is read with obj_customer's
     * class loader so that its CREATOR can be found.
     */
    protected obj_invoice(Parcel in) {
        id = in.readInt();
        factor_number = in.readString();
        bedehkar = in.readString();
        beyane = in.readInt();
        customername = in.readString();
        customer = in.readParcelable(obj_customer.class.getClassLoader());
        date = in.readString();
        time = in.readString();
        transportCost = in.readString();
        Maliat = in.readString();
        invoiceTime = in.readString();
        discount = in.readString();
        desc = in.readString();
        pay_status = in.readInt();
        pay_type = in.readInt();
        isPreInvoice = in.readInt();
        isSell_factor = in.readInt();
        visitor_id = in.readInt();
        v_tel = in.readString();
        v_showName = in.readString();
    }

    public static final Creator<obj_invoice> CREATOR = new Creator<obj_invoice>() {
        @Override
        public obj_invoice createFromParcel(Parcel in) {
            return new obj_invoice(in);
        }

        @Override
        public obj_invoice[] newArray(int size) {
            return new obj_invoice[size];
        }
    };

    public obj_invoice() {
    }

    /**
     * isPreInvoice 1 marks a pre-invoice and 2 a cancelled one; otherwise isSell_factor 1 picks
     * sale and any other value picks purchase. With isPreInvoice 1 and isSell_factor 1,
     * withoutInvoice true yields پیش فاکتور فروش, while false yields پیش فاکتور.
     */
    public String getTypeAsString(boolean withoutInvoice) {
        if (withoutInvoice) {
            StringBuilder x = new StringBuilder();
            x.append(isPreInvoice == 1 ? "پیش " : isPreInvoice == 2 ? "فسخ شده" : "");
            x.append((isSell_factor == 1 ? "فاکتور فروش" : "فاکتور خرید"));
            return x.toString();
        } else {

            return isPreInvoice == 1 ? "پیش فاکتور" : isPreInvoice == 2 ? "فسخ شده" : isSell_factor == 1 ? "فاکتور فروش" : "فاکتور خرید";
        }
    }

    @Override
    public String toString() {
        // Requires customer to be set, since it reads customer.showName.
        return "فاکتور " + factor_number + " \n " + customer.showName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(factor_number);
        dest.writeString(bedehkar);
        dest.writeInt(beyane);
        dest.writeString(customername);
        dest.writeParcelable(customer, flags);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(transportCost);
        dest.writeString(Maliat);
        dest.writeString(invoiceTime);
        dest.writeString(discount);
        dest.writeString(desc);
        dest.writeInt(pay_status);
        dest.writeInt(pay_type);
        dest.writeInt(isPreInvoice);
        dest.writeInt(isSell_factor);
        dest.writeInt(visitor_id);
        dest.writeString(v_tel);
        dest.writeString(v_showName);
    }

    /**
     * A null or blank name or phone drops out. Name N with phone 123 gives N(123), with a leading
     * newline when withNewLine is true; the phone alone gives (123); neither gives empty text. The
     * newline only ever precedes the name.
     */
    public String getVisitor(boolean withNewLine) {
        return (v_showName == null || v_showName.trim().length() <= 0 ? "" :
                (withNewLine ? "\n" : "") + v_showName) + (v_tel == null || v_tel.trim().length() <= 0 ? "" : "(" + v_tel + ")");
    }
}

/*
 * Groups one day's transactions under a date string and a total string, and lets the group travel
 * between Android components as a Parcelable. The list is written first and the date second, and
 * the Parcel constructor must read them back in that same order.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class obj_trans_date implements Parcelable {
    public String miladyDate;
    public String sumThisDay;
    public List<obj_allEventTrans> thisDayTrans;

    /**
     * Starts with an empty list, so callers can add to thisDayTrans right away without a null
     * check.
     */
    public obj_trans_date() {
        thisDayTrans = new ArrayList<>();
    }

    protected obj_trans_date(Parcel in) {
        thisDayTrans = in.createTypedArrayList(obj_allEventTrans.CREATOR);
        miladyDate = in.readString();
    }

    public static final Creator<obj_trans_date> CREATOR = new Creator<obj_trans_date>() {
        @Override
        public obj_trans_date createFromParcel(Parcel in) {
            return new obj_trans_date(in);
        }

        @Override
        public obj_trans_date[] newArray(int size) {
            return new obj_trans_date[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(thisDayTrans);
        parcel.writeString(miladyDate);
    }
}

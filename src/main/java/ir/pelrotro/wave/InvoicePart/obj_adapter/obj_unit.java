/*
 * Describes a measurement unit with id, sort position, default flag, name and extra text, and
 * parcels these five fields in declaration order. toString returns name, so an adapter that
 * displays these objects shows the unit name.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class obj_unit implements Parcelable {
    public static final Creator<obj_unit> CREATOR = new Creator<obj_unit>() {
        @Override
        public obj_unit createFromParcel(Parcel in) {
            return new obj_unit(in);
        }

        @Override
        public obj_unit[] newArray(int size) {
            return new obj_unit[size];
        }
    };
    public int id;
    public int sortUnit;
    public int isdef;
    public String name;
    public String extra;

    public obj_unit() {
    }

    /**
     * Must read in the same order writeToParcel writes: three ints, then name and extra.
     */
    protected obj_unit(Parcel in) {
        id = in.readInt();
        sortUnit = in.readInt();
        isdef = in.readInt();
        name = in.readString();
        extra = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(sortUnit);
        parcel.writeInt(isdef);
        parcel.writeString(name);
        parcel.writeString(extra);
    }

    @Override
    public String toString() {
        return name;
    }
}

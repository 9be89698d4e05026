/*
 * Describes one product or service with inventory, unit and barcode fields plus separate buy and
 * sell price lists, and can be passed between Android components as a Parcelable. The price lists
 * are written after all scalar fields with writeTypedList and rebuilt with createTypedArrayList
 * using obj_prd_price.CREATOR, so each price entry is flattened through that class's own parcel
 * code. toString joins the name and an optional description.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class obj_product implements Parcelable {
    public final static int TYPE_SRVC = 0;
    public final static int TYPE_PRD = 1;
    public final static int NON_SET = -1;
    public static final Creator<obj_product> CREATOR = new Creator<obj_product>() {
        @Override
        public obj_product createFromParcel(Parcel in) {
            return new obj_product(in);
        }

        @Override
        public obj_product[] newArray(int size) {
            return new obj_product[size];
        }
    };
    public long id;
    public String name;
    public String desc;
    public String SumInventory;
    public int pcat_id;
    public String barcode;
    public String shortcode;
    public String img_adrs;
    public String vahed;//main unit
    public int p_type;
    public String secondaryUnit;
    public String secUnitEquivalentOrgUnit;
    public int LessInventory;
    public String frst_Inventory;

    public obj_product() {
    }

    /**
     * The read order mirrors writeToParcel, not the field declarations: img_adrs and vahed come
     * right after name. Any field added or moved must change on both sides in the same position.
     */
    protected obj_product(Parcel in) {
        id = in.readLong();
        name = in.readString();
        img_adrs = in.readString();
        vahed = in.readString();
        desc = in.readString();
        SumInventory = in.readString();
        pcat_id = in.readInt();
        barcode = in.readString();
        shortcode = in.readString();
        frst_Inventory = in.readString();
        LessInventory = in.readInt();
        p_type = in.readInt();
        secondaryUnit = in.readString();
        secUnitEquivalentOrgUnit = in.readString();
        // Read last, buy list before sell list. A list written as null comes back as null, not as
        // an empty list.
        buy_price = in.createTypedArrayList(obj_prd_price.CREATOR);
        sell_price = in.createTypedArrayList(obj_prd_price.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(img_adrs);
        dest.writeString(vahed);
        dest.writeString(desc);
        dest.writeString(SumInventory);
        dest.writeInt(pcat_id);
        dest.writeString(barcode);
        dest.writeString(shortcode);
        dest.writeString(frst_Inventory);
        dest.writeInt(LessInventory);
        dest.writeInt(p_type);
        dest.writeString(secondaryUnit);
        dest.writeString(secUnitEquivalentOrgUnit);
        dest.writeTypedList(buy_price);
        dest.writeTypedList(sell_price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No constructor here creates these lists, so they stay null until assigned or unparcelled.
     */
    public List<obj_prd_price> buy_price;
    public List<obj_prd_price> sell_price;

    @Override
    public String toString() {
        // For example, name "Pen" and desc "blue" give "Pen blue", and a null desc gives just
        // "Pen". A null name prints as the text "null".
        return name + (desc == null ? "" : " " + desc);
    }
}

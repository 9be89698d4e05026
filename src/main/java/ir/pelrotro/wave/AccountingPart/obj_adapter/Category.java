/*
 * Holds one category row plus the report sums filled in for it, and moves it through Parcel. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them. fatherCatID
 * ties a child to its top-level parent; MotherID 0 marks a parent. forCosts and forIncoms decide
 * which lists offer the category, and Rec and Pay stay text so the data layer can fill them
 * straight from query results.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A transaction category, one row of tb_cat. Rec and Pay hold a report's income and cost sums
 * for the category, sumBoth their difference.
 */
public class Category implements Parcelable {
    /** The "no category" row every uncategorised item points to. */
    public static final int NOCATID = 1;
    /** fatherCatID of a top-level category. */
    public static final int MotherID = 0;
    public int id;
    public String name;
    /**
     * 1 offers the category for costs and 0 hides it. A new category is offered for both costs and
     * incomes.
     */
    public int forCosts = 1;
    public int forIncoms = 1;
    public int fatherCatID = MotherID;
    public String icon_name;
    public int icon_color;
    public int catOrder;
    public String Rec = "0";
    public String Pay = "0";
    /**
     * Rec minus Pay as whole numbers: Rec "1500" and Pay "400" give 1100. Unlike Rec and Pay, it
     * crosses Parcel as a long.
     */
    public long sumBoth;

    public Category() {
    }

    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        forCosts = in.readInt();
        forIncoms = in.readInt();
        fatherCatID = in.readInt();
        icon_name = in.readString();
        icon_color = in.readInt();
        catOrder = in.readInt();
        Rec = in.readString();
        Pay = in.readString();
        sumBoth = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(forCosts);
        dest.writeInt(forIncoms);
        dest.writeInt(fatherCatID);
        dest.writeString(icon_name);
        dest.writeInt(icon_color);
        dest.writeInt(catOrder);
        dest.writeString(Rec);
        dest.writeString(Pay);
        dest.writeLong(sumBoth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public String toString() {
        return name;
    }
}

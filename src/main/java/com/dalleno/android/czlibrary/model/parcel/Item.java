package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalleno.android.czlibrary.util.PointMath;

/**
 * Parcelable model object.
 */
@SuppressWarnings("unused")
public class Item implements Parcelable {
    @SuppressWarnings("unused")
    public final static Parcelable.Creator CREATOR = new ItemCreator();
    public int kind;
    public int level;

    public int priority;

    public String label;

    public boolean visible;

    public Item(int kind) {
        // Defaults are level 0, priority 0, a null label and visible false.
        this(kind, 0, 0, null, false);
    }

    public Item(int kind, int level, int priority, String label) {
        this(kind, level, priority, label, false);
    }

    public Item(int kind, int level, int priority, String label, boolean visible) {
        this.kind = kind;
        this.level = level;
        this.priority = priority;
        this.label = label;
        this.visible = visible;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Subclasses read their own fields after this
     * returns.
     */
    public Item(Parcel in) {
        this.kind = in.readInt();
        this.level = in.readInt();

        this.priority = in.readInt();

        this.label = in.readString();

        // Must stay paired with PointMath.writeBoolean in writeToParcel, or every later subclass
        // read shifts.
        this.visible = PointMath.readBoolean(in);
    }

    @Override
    @SuppressWarnings("EmptyMethod")
    public int describeContents() {
        return 0;
    }

    /**
     * Services Parcelable marshalling.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order defines the parcel layout. Subclasses append their fields after calling
        // super.
        out.writeInt(this.kind);
        out.writeInt(this.level);

        out.writeInt(this.priority);

        out.writeString(this.label);

        PointMath.writeBoolean(out, flags, this.visible);
    }
}

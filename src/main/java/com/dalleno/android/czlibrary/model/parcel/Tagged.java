/*
 * Extends Item with a rating, an ordinal and two optional strings, caption and footer, which are
 * written to a Parcel after Item's fields. The Parcel constructor is used by TaggedCreator, and by
 * Group through super. It must read these fields in the same order that writeToParcel writes them.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The descendant of {@link Item} class with a rating, an order and two extra texts.
 */
@SuppressWarnings("unused")
public class Tagged extends Item {

    @SuppressWarnings("unused")
    public final static Parcelable.Creator CREATOR = new TaggedCreator();
    public int rating;

    public int ordinal;

    public String caption;

    public String footer;

    public Tagged(int kind, int level, int priority, int rating, int order, String label) {
        // Caption and footer default to null in this form.
        this(kind, level, priority, rating, order, label, null, null);
    }

    public Tagged(int kind, int level, int priority, int rating, int order, String label,
                  String caption, String footer) {
        // Uses Item's four-argument constructor, so delayDismiss is false, and the order parameter
        // is stored in the ordinal field.
        super(kind, level, priority, label);
        this.rating = rating;
        this.ordinal = order;
        this.caption = caption;
        this.footer = footer;
    }

    public Tagged(Parcel in) {
        super(in);
        this.rating = in.readInt();
        this.ordinal = in.readInt();
        this.caption = in.readString();
        this.footer = in.readString();
    }

    @Override
    @SuppressWarnings({"EmptyMethod", "MethodDoesntCallSuperMethod"})
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.rating);
        out.writeInt(this.ordinal);
        out.writeString(this.caption);
        out.writeString(this.footer);
    }
}

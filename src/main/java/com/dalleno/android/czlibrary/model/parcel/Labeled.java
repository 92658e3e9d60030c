/*
 * Extends Item with a sequence number and a summary string. These are written to a Parcel after
 * Item's fields and read back in the same order by the Parcel constructor, which LabeledCreator
 * calls.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The descendant of {@link Item} class with a sequence number and a summary.
 */
@SuppressWarnings("unused")
public class Labeled extends Item {

    @SuppressWarnings("unused")
    public final static Parcelable.Creator CREATOR = new LabeledCreator();
    public int sequence;

    public String summary;

    public Labeled(int kind, int level, int priority, int sequence, String title) {
        this(kind, level, priority, sequence, title, null);
    }

    public Labeled(int kind, int level, int priority, int sequence, String title,
                   String summary) {
        // Uses Item's four-argument constructor, so delayDismiss is false for objects built here,
        // and the title argument becomes Item's title.
        super(kind, level, priority, title);
        this.sequence = sequence;
        this.summary = summary;
    }

    public Labeled(Parcel in) {
        super(in);
        this.sequence = in.readInt();
        this.summary = in.readString();
    }

    @Override
    @SuppressWarnings({"EmptyMethod", "MethodDoesntCallSuperMethod"})
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.sequence);
        out.writeString(this.summary);
    }
}

/*
 * Base Parcelable model holding a code, a layout resource, a title id, a title string and a
 * delay-dismiss flag. Each subclass in the package writes these fields first and then appends its
 * own. The Parcel constructor and writeToParcel must keep the same field order, and both handle
 * the boolean through PointMath helpers.
 */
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
    public int code;
    public int layoutRes;

    public int titleId;

    public String title;

    public boolean delayDismiss;

    /**
     * For example, Item(5) yields code 5, layoutRes 0, titleId 0, a null title and delayDismiss
     * false.
     */
    public Item(int kind) {
        this(kind, 0, 0, null, false);
    }

    public Item(int kind, int level, int priority, String label) {
        this(kind, level, priority, label, false);
    }

    /**
     * The parameters map by position: kind, level, priority, label and visible become code,
     * layoutRes, titleId, title and delayDismiss.
     */
    public Item(int kind, int level, int priority, String label, boolean visible) {
        this.code = kind;
        this.layoutRes = level;
        this.titleId = priority;
        this.title = label;
        this.delayDismiss = visible;
    }

    public Item(Parcel in) {
        this.code = in.readInt();
        this.layoutRes = in.readInt();

        this.titleId = in.readInt();

        this.title = in.readString();

        this.delayDismiss = PointMath.readBoolean(in);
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
        out.writeInt(this.code);
        out.writeInt(this.layoutRes);

        out.writeInt(this.titleId);

        out.writeString(this.title);

        PointMath.writeBoolean(out, flags, this.delayDismiss);
    }
}

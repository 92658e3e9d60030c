/*
 * Rebuilds Labeled objects through their Parcel constructor, and allocates Labeled arrays of the
 * requested size for the Parcelable framework.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/* package */
final class LabeledCreator implements Parcelable.Creator<Labeled> {
    @Override
    public Labeled createFromParcel(Parcel in) {
        return new Labeled(in);
    }

    @Override
    public Labeled[] newArray(int size) {
        return new Labeled[size];
    }
}

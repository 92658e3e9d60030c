/*
 * Rebuilds Tagged objects through Tagged's Parcel constructor, and provides Tagged arrays of the
 * requested size to the Parcelable framework.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable Creator for inter-process marshalling.
 */
/* package */
final class TaggedCreator implements Parcelable.Creator<Tagged> {
    @Override
    public Tagged createFromParcel(Parcel in) {
        return new Tagged(in);
    }

    @Override
    public Tagged[] newArray(int size) {
        return new Tagged[size];
    }
}

/*
 * Rebuilds Bundle2 objects from a Parcel via the Bundle2 Parcel constructor, and allocates Bundle2
 * arrays for the Parcelable framework.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/* package */
final class BundleCreator implements Parcelable.Creator<Bundle2> {
    @Override
    public Bundle2 createFromParcel(Parcel in) {
        return new Bundle2(in);
    }

    @Override
    public Bundle2[] newArray(int size) {
        return new Bundle2[size];
    }
}

/*
 * Rebuilds Record objects from a Parcel through Record's Parcel constructor, and supplies Record
 * arrays of the requested length to the Parcelable framework.
 */
package com.dalleno.android.czlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable Creator for {@link Record}.
 */
/* package */
final class RecordCreator implements Parcelable.Creator<Record> {
    @Override
    public Record createFromParcel(Parcel in) {
        return new Record(in);
    }

    @Override
    public Record[] newArray(int size) {
        return new Record[size];
    }
}

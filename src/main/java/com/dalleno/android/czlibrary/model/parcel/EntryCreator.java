package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable Creator for inter-process marshalling.
 */
/* package */
final class EntryCreator implements Parcelable.Creator<Entry> {
    @Override
    public Entry createFromParcel(Parcel in) {
        // Delegates to the Entry Parcel constructor, which sets the field read order.
        return new Entry(in);
    }

    @Override
    public Entry[] newArray(int size) {
        return new Entry[size];
    }
}

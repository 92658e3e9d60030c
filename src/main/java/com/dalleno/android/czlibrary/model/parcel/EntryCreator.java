package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable Creator for inter-process marshalling.
 */
/* package */
final class EntryCreator implements Parcelable.Creator<Group> {
    @Override
    public Group createFromParcel(Parcel in) {
        // Delegates to the Group Parcel constructor, which sets the field read order.
        return new Group(in);
    }

    @Override
    public Group[] newArray(int size) {
        return new Group[size];
    }
}

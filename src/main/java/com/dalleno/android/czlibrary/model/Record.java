package com.dalleno.android.czlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record restored by {@link RecordCreator}; it carries no fields.
 */
public class Record implements Parcelable {

    public static final Parcelable.Creator CREATOR = new RecordCreator();

    Record(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

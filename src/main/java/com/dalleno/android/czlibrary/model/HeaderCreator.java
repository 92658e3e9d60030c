/*
 * Rebuilds PermissionRequest objects from a Parcel by calling their Parcel constructor, and
 * allocates PermissionRequest arrays of the requested size for the Parcelable framework.
 */
package com.dalleno.android.czlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/* package */
final class HeaderCreator implements Parcelable.Creator<PermissionRequest> {
    @Override
    public PermissionRequest createFromParcel(Parcel in) {
        return new PermissionRequest(in);
    }

    @Override
    public PermissionRequest[] newArray(int size) {
        return new PermissionRequest[size];
    }
}

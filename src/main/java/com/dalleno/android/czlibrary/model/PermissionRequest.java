/*
 * Carries a request code and its permission names across a Parcel: writeToParcel writes the code
 * and then the list, and the package-private constructor reads them back in that order.
 */
package com.dalleno.android.czlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A request code with the runtime permissions it asks for.
 */
public class PermissionRequest implements Parcelable {

    public static final Parcelable.Creator CREATOR = new HeaderCreator();

    public int code;

    public List<String> permissions;

    public PermissionRequest(int code, List<String> permissions) {
        this.code = code;
        this.permissions = permissions;
    }

    PermissionRequest(Parcel in) {
        this.code = in.readInt();
        // readStringList fills the list it is given, so a new one is made first.
        this.permissions = new ArrayList<>();
        in.readStringList(this.permissions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.code);
        out.writeStringList(this.permissions);
    }
}

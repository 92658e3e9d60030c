/*
 * Adds an alert message to Item's parcel form: the message is written after whatever Item writes,
 * and read back after Item's constructor has read its part.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The descendant of {@link Item} class with the message of an alert.
 */
public class AlertDialogArgs extends Item {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<AlertDialogArgs>() {
        @Override
        public AlertDialogArgs createFromParcel(Parcel in) {
            return new AlertDialogArgs(in);
        }

        @Override
        public AlertDialogArgs[] newArray(int size) {
            return new AlertDialogArgs[size];
        }
    };

    public String message;

    public AlertDialogArgs(int code, String message) {
        super(code);
        this.message = message;
    }

    public AlertDialogArgs(Parcel in) {
        // Item's part must be read first because writeToParcel writes it before the message;
        // swapping the order would misread both.
        super(in);
        this.message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.message);
    }
}

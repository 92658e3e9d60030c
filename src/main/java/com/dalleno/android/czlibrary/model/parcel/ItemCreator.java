/*
 * Rebuilds Item objects from a Parcel through Item's Parcel constructor, and hands out Item arrays
 * of the requested size to the Parcelable framework.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable Creator for inter-process marshalling.
 */
/* package */
final class ItemCreator implements Parcelable.Creator<Item> {
    @Override
    public Item createFromParcel(Parcel in) {
        return new Item(in);
    }

    @Override
    public Item[] newArray(int size) {
        return new Item[size];
    }
}

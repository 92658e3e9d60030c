/*
 * Rebuilds Product objects through Product's Parcel constructor, and provides Product arrays of
 * the requested size to the Parcelable framework.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable Creator for inter-process marshalling.
 */
/* package */
final class ProductCreator implements Parcelable.Creator<Product> {
    @Override
    public Product createFromParcel(Parcel in) {
        return new Product(in);
    }

    @Override
    public Product[] newArray(int size) {
        return new Product[size];
    }
}

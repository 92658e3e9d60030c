/*
 * Pairs a byte type tag with a two-element short array, allocated when the object is created.
 */
package com.dalleno.android.touchcontact;

final class ByteShortHolder {
    byte type;
    short[] values = new short[2];

    ByteShortHolder() {
    }
}

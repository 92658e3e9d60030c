/*
 * Five byte constants, 0 through 4, each named by its value.
 */
package com.dalleno.android.touchcontact.render;

final class ItemTypes {

    static final byte zero = 0;

    static final byte one = (byte) 1;

    static final byte two = (byte) 2;

    static final byte three = (byte) 3;

    static final byte four = (byte) 4;
}

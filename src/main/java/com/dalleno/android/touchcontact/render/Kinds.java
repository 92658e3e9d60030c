/*
 * Byte constants with numeric names for 0 through 6, plus NONE, PLAIN, SUB and TIMED, which repeat
 * the values 0 through 3.
 */
package com.dalleno.android.touchcontact.render;

class Kinds {

    static final byte zero = 0;

    static final byte one = (byte) 1;

    static final byte two = (byte) 2;

    static final byte three = (byte) 3;

    static final byte four = (byte) 4;

    static final byte five = (byte) 5;

    static final byte six = (byte) 6;

    static final byte NONE = 0;
    static final byte PLAIN = 1;
    static final byte SUB = 2;
    static final byte TIMED = 3;
}

/*
 * Byte constants valued 0 through 4, plus a final BoardScreen reference set once in the
 * constructor.
 */
package com.dalleno.android.touchcontact.render;

class ValueTypes {
    final BoardScreen reader;
    static final byte VALUE_ZERO = (byte) 0;
    static final byte VALUE_ONE = (byte) 1;
    static final byte VALUE_TWO = (byte) 2;
    static final byte VALUE_THREE = (byte) 3;
    static final byte VALUE_FOUR = (byte) 4;

    ValueTypes(BoardScreen activity) {
        this.reader = activity;
    }
}

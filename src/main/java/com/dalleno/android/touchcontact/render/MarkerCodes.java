/*
 * Seven byte marker constants valued 0 through 6, plus a final BoardScreen reference set once by
 * the constructor.
 */
package com.dalleno.android.touchcontact.render;

class MarkerCodes {
    static final byte MARK_ZERO = (byte) 0;
    final BoardScreen reader;
    static final byte MARK_ONE = (byte) 1;
    static final byte MARK_TWO = (byte) 2;
    static final byte MARK_THREE = (byte) 3;
    static final byte MARK_FOUR = (byte) 4;
    static final byte MARK_FIVE = (byte) 5;
    static final byte MARK_SIX = (byte) 6;

    MarkerCodes(BoardScreen activity) {
        this.reader = activity;
    }
}

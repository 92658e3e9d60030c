/*
 * Holds byte paint codes and the ScreenRenderer given at construction. CODE_ZERO, CODE_ZERO_ALT
 * and CODE_ZERO_ALT2 all equal 0, so comparisons cannot tell them apart.
 */
package com.dalleno.android.touchcontact;

class PaintCodes {
    static final byte CODE_EIGHT = 8;
    static final byte CODE_ONE = 1;
    static final byte CODE_SIX = 6;
    static final byte CODE_THIRTY = 30;
    static final byte CODE_THIRTY_ONE = 31;
    static final byte CODE_TWENTY_FOUR = 24;
    static final byte CODE_TWO = 2;
    static final byte CODE_ZERO = 0;
    static final byte CODE_ZERO_ALT = 0;
    static final byte CODE_ZERO_ALT2 = 0;
    final ScreenRenderer renderer;

    PaintCodes(ScreenRenderer renderer) {
        this.renderer = renderer;
    }
}

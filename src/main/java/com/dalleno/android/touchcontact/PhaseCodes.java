/*
 * Declares seven byte constants with the values 0 through 6; the class holds no state.
 */
package com.dalleno.android.touchcontact;

final class PhaseCodes {
    static final byte CODE_0 = (byte) 0;
    static final byte CODE_5 = (byte) 5;
    static final byte CODE_6 = (byte) 6;
    static final byte CODE_4 = (byte) 4;
    static final byte CODE_2 = (byte) 2;
    static final byte CODE_3 = (byte) 3;
    static final byte CODE_1 = (byte) 1;

    PhaseCodes() {
    }
}

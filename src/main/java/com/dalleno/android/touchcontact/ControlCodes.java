/*
 * Keeps the DbSession given at construction in a final field and defines eight byte constants
 * covering every value from 0 to 7.
 */
package com.dalleno.android.touchcontact;

class ControlCodes {
    final DbSession target;

    ControlCodes(DbSession target) {
        this.target = target;
    }

    static final byte CODE_2 = (byte) 2;
    static final byte CODE_7 = (byte) 7;
    static final byte CODE_0 = (byte) 0;
    static final byte CODE_1 = (byte) 1;
    static final byte CODE_6 = (byte) 6;
    static final byte CODE_4 = (byte) 4;
    static final byte CODE_5 = (byte) 5;
    static final byte CODE_3 = (byte) 3;
}

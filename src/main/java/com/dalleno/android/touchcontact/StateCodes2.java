/*
 * Seventeen byte state codes that cover every value from 0 to 16 exactly once, plus a Launcher
 * reference fixed at construction.
 */
package com.dalleno.android.touchcontact;

class StateCodes2 {
    static final byte CODE_A = 1;
    static final byte CODE_B = 10;
    static final byte CODE_C = 2;
    static final byte CODE_D = 11;
    static final byte CODE_E = 8;
    static final byte CODE_F = 3;
    static final byte CODE_G = 5;
    static final byte CODE_I = 4;
    static final byte CODE_J = 16;
    static final byte CODE_K = 6;
    static final byte CODE_L = 0;
    static final byte CODE_M = 9;
    /**
     * Letter names do not follow value order, so look these constants up by value rather than by
     * name.
     */
    static final byte CODE_D2 = 15; // 0x0F
    static final byte CODE_E2 = 13; // 0x0D
     static final byte CODE_F2 = 14; // 0x0E
    static final byte CODE_J2 = 12; // 0x0C
    static final byte CODE_M2 = 7;



    /**
     * Assigned once in the constructor and never changed afterwards.
     */
    final Launcher listener;

    StateCodes2(Launcher listener) {
        this.listener = listener;
    }
}

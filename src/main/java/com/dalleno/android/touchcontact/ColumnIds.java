/*
 * A set of byte column positions, plus a link to the DbSession that owns this instance. The values
 * range from 0 to 25 and several are shared: C and F are both 16, D and LC_J are 23, LC_G and LC_I
 * are 17, LC_D, LC_E and LC_F are 24, and P and LC_O are 0. A value alone therefore cannot tell
 * these names apart.
 */
package com.dalleno.android.touchcontact;

class ColumnIds {
    static final byte COLUMN_A = 6;
    static final byte COLUMN_B = 10;
    static final byte COLUMN_C = 16;
    static final byte COLUMN_D = 23;
    static final byte COLUMN_E = 20;
    static final byte COLUMN_F = 16;
    static final byte COLUMN_G = 11;
    static final byte COLUMN_H = 7;
    static final byte COLUMN_I = 13;
    static final byte COLUMN_J = 25;
    static final byte COLUMN_K = 18;
    static final byte COLUMN_L = 14;
    static final byte COLUMN_M = 21;
    static final byte COLUMN_P = 0;
    static final byte COLUMN_X = 3;
    static final byte COLUMN_Z = 2;
    static final byte COLUMN_LC_A = 15;
    static final byte COLUMN_LC_B = 22;
    static final byte COLUMN_LC_D = 24;
    static final byte COLUMN_LC_E = 24;
    static final byte COLUMN_LC_F = 24;
    static final byte COLUMN_LC_G = 17;
    static final byte COLUMN_LC_H = 9;
    static final byte COLUMN_LC_I = 17;
    static final byte COLUMN_LC_J = 23;
    static final byte COLUMN_LC_K = 8;
    static final byte COLUMN_LC_L = 12;
    static final byte COLUMN_LC_M = 19;
    static final byte COLUMN_LC_O = 0;
    static final byte COLUMN_LC_T = 4;
    static final byte COLUMN_LC_U = 5;
    static final byte COLUMN_LC_W = 1;

    /**
     * Set only by the constructor and never reassigned.
     */
    final DbSession owner;

    ColumnIds(final DbSession owner) {
        this.owner = owner;
    }
}

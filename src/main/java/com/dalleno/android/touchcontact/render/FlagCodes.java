/*
 * Three byte flag constants, with values 0, 1 and 2.
 */
package com.dalleno.android.touchcontact.render;

final class FlagCodes {
    static final byte FLAG_ZERO = 0;
    static final byte FLAG_ONE = 1;
    static final byte FLAG_TWO = 2;
}

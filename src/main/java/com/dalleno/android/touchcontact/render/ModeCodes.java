/*
 * Three byte mode constants, with values 0, 1 and 2.
 */
package com.dalleno.android.touchcontact.render;

final class ModeCodes {
    static final byte MODE_ZERO = 0;
    static final byte MODE_ONE = 1;
    static final byte MODE_TWO = 2;
}

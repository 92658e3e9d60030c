/*
 * Three byte level constants, with values 0, 1 and 2.
 */
package com.dalleno.android.touchcontact.render;

final class LevelCodes {
    static final byte LEVEL_ZERO = 0;
    static final byte LEVEL_ONE = 1;
    static final byte LEVEL_TWO = 2;
}

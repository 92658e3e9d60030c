/*
 * Five distinct byte mode values from 0 to 4, with no behaviour attached.
 */
package com.dalleno.android.touchcontact;

final class SyncModes {
    static final byte MODE_THREE = 3;
    static final byte MODE_FOUR = 4;
    static final byte MODE_TWO = 2;
    static final byte MODE_ZERO = 0;
    static final byte MODE_ONE = 1;
}

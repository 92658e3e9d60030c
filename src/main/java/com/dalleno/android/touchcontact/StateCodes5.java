/*
 * Names four public byte modes, 0 through 3.
 */
package com.dalleno.android.touchcontact;

public class StateCodes5 {
    public static final byte MODE_ONE = 1;
    public static final byte MODE_THREE = 3;
    public static final byte MODE_TWO = 2;
    public static final byte MODE_ZERO = 0;
}

/*
 * Byte flag codes 0 through 7, one constant per value, each named after its number.
 */
package com.dalleno.android.touchcontact;

final class StateFlags2 {
    static final byte flagOne = 1;
    static final byte flagSeven = 7;
    static final byte flagSix = 6;
    static final byte flagFive = 5;
    static final byte flagFour = 4;
    static final byte flagThree = 3;
    static final byte flagZero = 0;
    static final byte flagTwo = 2;
}

/*
 * Six byte type codes, 0 through 5, each named after its own value.
 */
package com.dalleno.android.touchcontact;

class MediaTypes {
    static final byte typeFive = 5;
    static final byte typeFour = 4;
    static final byte typeOne = 1;
    static final byte typeThree = 3;
    static final byte typeTwo = 2;
    static final byte typeZero = 0;
}

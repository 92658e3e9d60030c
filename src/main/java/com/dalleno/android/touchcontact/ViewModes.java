/*
 * Four byte view-mode codes, 0 through 3, each named after its value.
 */
package com.dalleno.android.touchcontact;

class ViewModes {
    static final byte modeOne = 1;
    static final byte modeThree = 3;
    static final byte modeTwo = 2;
    static final byte modeZero = 0;
}

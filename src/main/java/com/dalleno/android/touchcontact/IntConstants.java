/*
 * Named int constants for the values zero through three.
 */
package com.dalleno.android.touchcontact;

class IntConstants {

    static final int ZERO = 0;
    static final int ONE = 1;
    static final int TWO = 2;
    static final int THREE = 3;
}

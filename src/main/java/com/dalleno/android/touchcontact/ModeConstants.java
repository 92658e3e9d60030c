/*
 * Two byte mode constants: MODE_A is 0, MODE_B is 1.
 */
package com.dalleno.android.touchcontact;

final class ModeConstants {

    static final byte MODE_A = 0;
    static final byte MODE_B = 1;
}

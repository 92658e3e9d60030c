/*
 * Byte constants for a three-way state: none, on and off.
 */
package com.dalleno.android.touchcontact;

final class StateFlags3 {

    static final byte STATE_OFF = 2;
    static final byte STATE_ON = 1;
    static final byte STATE_NONE = 0;
}

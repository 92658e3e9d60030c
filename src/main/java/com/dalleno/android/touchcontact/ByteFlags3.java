/*
 * Declares two byte constants, zero for off and one for on; the class has no state.
 */
package com.dalleno.android.touchcontact;

class ByteFlags3 {
    static final byte MODE_OFF = 0;
    static final byte MODE_ON = 1;

    ByteFlags3() {
    }
}

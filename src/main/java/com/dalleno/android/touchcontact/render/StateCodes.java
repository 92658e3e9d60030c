/*
 * Byte constants 0 to 4; MODE_OFF and MODE_DEFAULT share the value 0.
 */
package com.dalleno.android.touchcontact.render;

final class StateCodes {
    static final byte MODE_3 = 3;
    static final byte MODE_4 = 4;
    static final byte MODE_2 = 2;
    static final byte MODE_OFF = 0;
    static final byte MODE_1 = 1;
    static final byte MODE_DEFAULT = 0;
}

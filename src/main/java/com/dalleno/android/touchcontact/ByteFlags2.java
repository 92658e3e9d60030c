/*
 * Byte constants named after their values; three pairs share a value (4, 7 and 8), so comparing
 * against either name of a pair matches the same byte.
 */
package com.dalleno.android.touchcontact;

final class ByteFlags2 {
    final static byte VALUE_5 = 5;
    final static byte VALUE_3 = 3;
    final static byte VALUE_8 = 8;
    final static byte VALUE_1 = 1;
    final static byte VALUE_4 = 4;
    final static byte VALUE_4_ALT = 4;
    final static byte VALUE_9 = 9;
    final static byte VALUE_8_ALT = 8;
    final static byte VALUE_7 = 7;
    final static byte VALUE_7_ALT = 7;
    final static byte VALUE_0 = 0;
    final static byte VALUE_6 = 6;
    final static byte VALUE_2 = 2;
}

/*
 * Byte constants 0 through 8, nine in all, with each name matching its value; they are declared
 * out of numeric order.
 */
package com.dalleno.android.touchcontact;

final class ByteKinds {
    final static byte KIND_5 = 5;
    final static byte KIND_2 = 2;
    final static byte KIND_7 = 7;
    final static byte KIND_0 = 0;
    final static byte KIND_6 = 6;
    final static byte KIND_4 = 4;
    final static byte KIND_3 = 3;
    final static byte KIND_1 = 1;
    final static byte KIND_8 = 8;
}

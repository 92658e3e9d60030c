/*
 * Nine byte constants numbered zero through eight, each value used once, with no methods or state.
 */
package com.dalleno.android.touchcontact;

final class ByteEnum {
  static final byte BYTE_M = 0;
  static final byte BYTE_D = 2;
  static final byte BYTE_j = 3;
  static final byte BYTE_e = 4;
  static final byte BYTE_f = 5;
  static final byte BYTE_d = 6;
  static final byte BYTE_J = 7;
  static final byte BYTE_c = 8;
  static final byte BYTE_b = 1;
}

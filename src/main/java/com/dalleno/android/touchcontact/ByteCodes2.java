/*
 * Byte constants for eight codes, zero through seven, with no other members.
 */
package com.dalleno.android.touchcontact;

class ByteCodes2 {
  static final byte BYTE_D = 1;
  static final byte BYTE_b = 0;
  static final byte BYTE_j = 2;
  static final byte BYTE_e = 3;
  static final byte BYTE_f = 4;
  static final byte BYTE_d = 5;
  static final byte BYTE_J = 6;
  static final byte BYTE_c = 7;
}

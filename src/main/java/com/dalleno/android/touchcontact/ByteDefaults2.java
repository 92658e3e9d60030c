/*
 * Supplies a fixed default byte value of zero.
 */
package com.dalleno.android.touchcontact;

class ByteDefaults2 {
  static byte getDefaultByte() {
    return 0;
  }
}

/*
 * Supplies the byte value 0 from a static method.
 */
package com.dalleno.android.touchcontact;

class ZeroSource {
  static byte zero() { return 0; }
}

/*
 * Four byte constants with the values 0 through 3.
 */
package com.dalleno.android.touchcontact;

final class ModeCodes {
  static final byte MODE_ONE = 1;
  static final byte MODE_ZERO = 0;
  static final byte MODE_THREE = 3;
  static final byte MODE_TWO = 2;
}

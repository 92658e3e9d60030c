/*
 * Three byte constants valued 0, 1 and 2.
 */
package com.dalleno.android.touchcontact;

class ModeFlags {
  static final byte FLAG_NONE = 0;
  static final byte FLAG_ONE = 1;
  static final byte FLAG_TWO = 2;
}

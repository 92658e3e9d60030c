/*
 * Defines named byte constants for the state codes 0, 1, 2 and 3.
 */
package com.dalleno.android.touchcontact;

class StateCodes4 {
  static final byte STATE_TWO = (byte) 2;
  static final byte STATE_THREE = (byte) 3;
  static final byte STATE_ONE = (byte) 1;
  static final byte STATE_ZERO = (byte) 0;
}

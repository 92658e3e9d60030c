/*
 * Byte constants numbered 0 to 4, with PHASE_DEFAULT equal to PHASE_ZERO.
 */
package com.dalleno.android.touchcontact;

final class Phase {
  static final byte PHASE_ZERO = (byte) 0;
  static final byte PHASE_ONE = (byte) 1;
  static final byte PHASE_TWO = (byte) 2;
  static final byte PHASE_THREE = (byte) 3;
  static final byte PHASE_FOUR = (byte) 4;
  static final byte PHASE_DEFAULT = Phase.PHASE_ZERO;
}

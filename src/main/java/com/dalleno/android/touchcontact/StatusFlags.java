/*
 * Three byte constants valued 0, 1 and 2.
 */
package com.dalleno.android.touchcontact;

final class StatusFlags {
  static final byte STATUS_NONE = (byte) 0;
  static final byte STATUS_ONE = (byte) 1;
  static final byte STATUS_TWO = (byte) 2;
}

/*
 * Keeps the StateRecord it was built with, plus byte constants numbered 0, 1 and 2.
 */
package com.dalleno.android.touchcontact;

class StateHolder {
  final StateRecord record;
  static final byte STATE_NONE = (byte) 0;
  static final byte STATE_ONE = (byte) 1;
  static final byte STATE_TWO = (byte) 2;

  StateHolder(StateRecord record) {
    this.record = record;
  }
}

/*
 * Keeps the BackgroundWorker it was built with, plus four byte constants numbered 0 to 3.
 */
package com.dalleno.android.touchcontact;

final class Holder {
  final BackgroundWorker source;
  static final byte KIND_ZERO = (byte) 0;
  static final byte KIND_ONE = (byte) 1;
  static final byte KIND_TWO = (byte) 2;
  static final byte KIND_THREE = (byte) 3;

  Holder(BackgroundWorker worker) {
    source = worker;
  }
}

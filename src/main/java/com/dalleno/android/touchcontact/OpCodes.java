/*
 * Fourteen distinct byte codes between 1 and 21, with gaps, plus one instance field. An instance
 * only keeps the HistoryEntry given to its constructor.
 */
package com.dalleno.android.touchcontact;

class OpCodes {
  static final byte CODE_i = 2;
  static final byte CODE_F = 1;
  static final byte CODE_g = 3;
  static final byte CODE_K = 6;
  static final byte CODE_m = 7;
  static final byte CODE_E = 8;
  static final byte CODE_M = 9;
  static final byte CODE_b = 10;
  static final byte CODE_D = 12;
  static final byte CODE_j = 14;
  static final byte CODE_f = 18;
  static final byte CODE_e = 17;
  static final byte CODE_d = 19;
  static final byte CODE_J = 21;
  final HistoryEntry owner;

  OpCodes(HistoryEntry owner) {
    this.owner = owner;
  }
}

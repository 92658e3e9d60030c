/*
 * Holds one DbSession reference fixed at construction, plus byte constants 0 and 1.
 */
package com.dalleno.android.touchcontact;

class StateHolder2 {
  
  static final byte FLAG_ONE = 1;
  
  static final byte FLAG_ZERO = 0;
  
  final DbSession state;
  
  StateHolder2(DbSession state) {
    this.state = state;
  }
}

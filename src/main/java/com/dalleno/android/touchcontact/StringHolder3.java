/*
 * Mutable holder for one String, which is null until a caller sets it.
 */
package com.dalleno.android.touchcontact;

class StringHolder3 {
  String value;

  StringHolder3() {
    this.value = null;
  }
}

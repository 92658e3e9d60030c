/*
 * Holds one shared Object intended for use as a monitor, with no other members.
 */
package com.dalleno.android.touchcontact;

final class Lock {
  static final Object LOCK = new Object();
}

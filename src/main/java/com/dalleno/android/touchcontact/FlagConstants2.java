/*
 * Four single-bit int constants, 1, 2, 4 and 8; the private constructor blocks instantiation.
 */
package com.dalleno.android.touchcontact;

final class FlagConstants2 {
  
  final static int FLAG_QUAD = 4;
  
  final static int FLAG_OCTO = 8;
  
  final static int FLAG_DUAL = 2;
  
  final static int FLAG_SINGLE = 1;
  
  private FlagConstants2() {
  }
}

/*
 * Byte constants numbered 0 to 4.
 */
package com.dalleno.android.touchcontact;

final class Tokens {
  static final byte TOKEN_ZERO = (byte) 0;
  static final byte TOKEN_ONE = (byte) 1;
  static final byte TOKEN_TWO = (byte) 2;
  static final byte TOKEN_THREE = (byte) 3;
  static final byte TOKEN_FOUR = (byte) 4;
}

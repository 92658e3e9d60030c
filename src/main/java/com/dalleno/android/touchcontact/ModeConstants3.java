/*
 * Names the int values 1 through 6 as mode constants; it declares no methods.
 */
package com.dalleno.android.touchcontact;

final class ModeConstants3 {
  
  static final int MODE_FIVE = 5;
  
  static final int MODE_SIX = 6;
  
  static final int MODE_FOUR = 4;
  
  static final int MODE_TWO = 2;
  
  static final int MODE_THREE = 3;
  
  static final int MODE_ONE = 1;
  
}

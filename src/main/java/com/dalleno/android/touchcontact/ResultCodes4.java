/*
 * Byte constants naming result codes 0, 1 and 2.
 */
package com.dalleno.android.touchcontact;

class ResultCodes4 {
  
  static final byte RESULT_ONE = 1;
  
  static final byte RESULT_TWO = 2;
  
  static final byte RESULT_NONE = 0;
}

/*
 * Public byte constants 1 through 7, one per value, readable outside the package; none has the
 * value 0.
 */
package com.dalleno.android.touchcontact;

public class PublicByteCodes {
  public static final byte BYTE_D = 1;
  public static final byte BYTE_j = 2;
  public static final byte BYTE_e = 3;
  public static final byte BYTE_f = 4;
  public static final byte BYTE_d = 5;
  public static final byte BYTE_J = 6;
  public static final byte BYTE_c = 7;
}

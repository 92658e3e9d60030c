/*
 * Collects shared constants for implementing classes: small int values, several of them equal
 * (ONE_I, ONE_O and ONE_K are all 1), and string labels. As interface fields they are implicitly
 * public, static and final, so implementers read them unqualified. The int values are compile-time
 * constants and get copied into the classes that use them, so changing one means recompiling those
 * classes.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.IntPair;
import com.dalleno.android.touchcontact.strings.StringCipher;

public interface KeyConstants {
  
  int COUNT_THREE = 3;
  
  int ZERO_H = 0;
  
  int ONE_I = 1;
  
  int ONE_O = 1;
  
  int TWO_Q = 2;
  
  int TWO_H = 2;
  
  int ONE_K = 1;
  
  int ZERO_L = 0;
  
  int ZERO_Z = 0;
  
  /**
   * The labels call IntPair.decode and StringCipher.decode in turn, so they are computed when the
   * interface is initialized rather than inlined, and a decoder failure there fails that
   * initialization.
   */
  String LABEL_Q_LC = IntPair.decode("");
  
  String LABEL_V = StringCipher.decode("");
  
  String LABEL_N = IntPair.decode("");
  
  String LABEL_T = StringCipher.decode("");
  
  String LABEL_W = IntPair.decode("");
  
  String LABEL_P_LC = StringCipher.decode("");
  
  String LABEL_S_LC = IntPair.decode("");
  
  String LABEL_O_LC = StringCipher.decode("");
  
  String LABEL_P = IntPair.decode("");
  
  String LABEL_W_LC = StringCipher.decode("");
  
  String LABEL_Z = IntPair.decode("");
  
  String LABEL_X = StringCipher.decode("");
  
  String LABEL_T_LC = IntPair.decode("");
  
  String LABEL_U_LC = StringCipher.decode("");
  
  String LABEL_A = IntPair.decode("");
  
  String LABEL_G2 = StringCipher.decode("");
  
  String LABEL_L = IntPair.decode("");
  
  String LABEL_A3 = StringCipher.decode("");
  
  String LABEL_C = IntPair.decode("");
  
  String LABEL_F2 = StringCipher.decode("");
  
  String LABEL_I_LC = IntPair.decode("");
  
  String LABEL_G_LC = StringCipher.decode("");
  
  String LABEL_K = IntPair.decode("");
  
  String LABEL_M_LC = StringCipher.decode("");
  
  String LABEL_E = IntPair.decode("");
  
  String LABEL_M = StringCipher.decode("");
  
  String LABEL_B_LC = IntPair.decode("");
  
  String LABEL_D2 = StringCipher.decode("");
  
  String LABEL_J_LC = IntPair.decode("");
  
  String LABEL_E_LC = StringCipher.decode("");
  
  String LABEL_F_LC = IntPair.decode("");
  
  String LABEL_D_LC = StringCipher.decode("");
  
  String LABEL_J = IntPair.decode("");
  
  String LABEL_C3 = StringCipher.decode("");
}

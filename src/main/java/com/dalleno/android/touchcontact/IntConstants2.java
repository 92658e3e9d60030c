package com.dalleno.android.touchcontact;

class IntConstants2 {
  static final int INT_d = 4;
  static final int INT_e = 2;
  static final int INT_k = 0;
  static final int INT_D = 1;
  static final int INT_f = 3;
  static final int INT_i = 4;
  static final int INT_j = 4;
  static final int INT_b = 4;
  static final int INT_M = 4;
  static final int INT_L = 5;
  static final int INT_I = 6;
  static final int INT_F = 7;
  static final int INT_E = 7;
  static final int INT_m = 8;
  static final int INT_a = 8;
  static final int INT_C = 9;
  static final int INT_G = 10;
  static final int INT_g = 11;
  static final int INT_l = 11;
  static final int INT_K = 12;
  static final int INT_J = 13;
  static final int INT_h = 14;
  static final int INT_c = 15;
  static final int INT_B = 12;
}

/*
 * Holds four static key strings, each computed once at class load by one of two decoder calls.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.IntPair;
import com.dalleno.android.touchcontact.TextDecoder;

class ContactKeys {
  static String nameKey = IntPair.xorToString("");
  static String emailKey = TextDecoder.decode("");
  static String phoneKey = IntPair.xorToString("");
  static String addressKey = TextDecoder.decode("");
}

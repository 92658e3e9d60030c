/*
 * Holds one static string computed at class load by IntPair.xorToString.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.IntPair;

class ConfigKeys {
  static String configKey =
      IntPair.xorToString(
          "")
      ;
}

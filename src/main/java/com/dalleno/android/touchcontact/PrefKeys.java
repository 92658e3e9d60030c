/*
 * Four name and key strings, decoded once at class load by two different decoders, plus three int
 * constants numbered 1 to 3.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.czlibrary.util.GeoUtils;

final class PrefKeys {
  static String sharedPrefName = Duration.decryptString("");
  static String sharedPrefKey = GeoUtils.decodeString("");
  static String dbName = Duration.decryptString("");
  static String dbKey = GeoUtils.decodeString("");
  static final int MODE_ONE = 1;
  static final int MODE_TWO = 2;
  static final int MODE_THREE = 3;
}

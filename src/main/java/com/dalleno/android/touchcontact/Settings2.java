/*
 * Holds three static strings set at class load: prefix and seed from two decrypt helpers, and
 * token from CacheEntry.makeKey applied to seed twice.
 */
package com.dalleno.android.touchcontact;


import com.dalleno.android.touchcontact.strings.StringDecoder;
public class Settings2 {
  static String prefix = com.dalleno.android.czlibrary.resolver.Duration.decryptString("");
  static String seed;
  static String token;

  static {
    seed =
        StringDecoder.decrypt("");
    token = CacheEntry.makeKey(seed, seed);
  }
}

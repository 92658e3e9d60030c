/*
 * Two package-wide strings, each set once at class load by a decode helper.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.ProviderClient;

class Names {
  static String FIRST_NAME = Latitude.decode("");
  static String SECOND_NAME = ProviderClient.decode("");
}

package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.StringCodec;

// The account type whose icon marks a contact's kind-18 field in the detail list (ScreenRenderer).
final class ServiceKeys {
  static String iconKey = StringCodec.decode("");
}

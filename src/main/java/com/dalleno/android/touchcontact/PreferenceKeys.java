package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;

class PreferenceKeys {
    static String first = Duration.decryptString("");
    static String second = Duration.decryptString("");
}

/*
 * Holds two strings decoded once at class load: prefKey through ProgressHelper and spanText
 * through Duration.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.czlibrary.widget.ProgressHelper;

class PrefKeys4 {
    static String prefKey = ProgressHelper.decodeString("");
    static String spanText = Duration.decryptString("");

    PrefKeys4() {
    }
}

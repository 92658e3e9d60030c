/*
 * Two static strings, each decrypted once when the class first loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;

class PreferenceKeys {
    static String MESSAGE_KEY = Duration.decryptString("");
    static String STYLE_KEY = Duration.decryptString("");
}

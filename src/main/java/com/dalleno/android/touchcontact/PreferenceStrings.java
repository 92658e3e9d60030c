/*
 * Two static strings filled at class load by two different decoding helpers.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringCipher;

class PreferenceStrings {
    static String first = XorStringDecoder2.decode("");
    static String second = StringCipher.decode("");
}

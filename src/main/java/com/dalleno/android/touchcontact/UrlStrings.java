/*
 * Holds one static string decrypted once when the class loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.SdkVersion;

final class UrlStrings {
    static String value = SdkVersion.decryptString("");
}

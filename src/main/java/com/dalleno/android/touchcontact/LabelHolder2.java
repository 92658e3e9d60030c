/*
 * Holds one static string decrypted once when the class first loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;

class LabelHolder2 {
    static String text = Duration.decryptString("");
}

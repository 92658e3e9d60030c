/*
 * Holds one public, mutable string that XorStringDecoder fills when the class is first
 * initialized.
 */
package com.dalleno.android.touchcontact;

public class AppLabels {
    public static String label = XorStringDecoder.decode("");
}

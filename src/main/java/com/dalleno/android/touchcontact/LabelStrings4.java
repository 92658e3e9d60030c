/*
 * Holds one static string produced by a decoding helper when the class loads.
 */
package com.dalleno.android.touchcontact;

final class LabelStrings4 {
    static String value = XmlReader.xorDecode((Object) "");
}

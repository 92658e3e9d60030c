/*
 * Holds three static strings, each filled once by a decoding call when the class loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.TextTable;

final class AccountStrings {
    static String text1 = TextTable.decode("");
    static String text2 = BinaryReader.decodeString("");
    static String text3 = TextTable.decode("");
}

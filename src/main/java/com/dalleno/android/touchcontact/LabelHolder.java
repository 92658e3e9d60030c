/*
 * One static string, set once by BinaryReader in the static initializer.
 */
package com.dalleno.android.touchcontact;

class LabelHolder {
    static String label;

    static {
        LabelHolder.label = BinaryReader.decodeString("");
    }
}

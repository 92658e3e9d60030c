/*
 * Holds one string, set when the class loads, by LabeledItem.xorToString.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.LabeledItem;

final class TypeStrings2 {
    static String value = LabeledItem.xorToString("");
}

/*
 * Keeps one package-wide string, set once when the class loads from what LabeledItem.xorToString
 * returns.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.LabeledItem;

final class ActionStrings {
    static String value = LabeledItem.xorToString("");
}

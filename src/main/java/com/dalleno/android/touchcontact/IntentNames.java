/*
 * Holds an action and a category text, each decoded once when the class is loaded.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.LabeledItem;

final class IntentNames {
    static String action = LabeledItem.xorToString("");
    static String category = LabeledItem.xorToString("");
}

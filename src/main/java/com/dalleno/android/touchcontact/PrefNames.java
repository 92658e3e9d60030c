/*
 * Holds one preference key, decoded once when the class is loaded.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.LabeledItem;

final class PrefNames {
    static String preferenceKey = LabeledItem.xorToString("");
}

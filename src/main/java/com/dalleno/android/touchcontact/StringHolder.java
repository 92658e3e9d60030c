/*
 * Holds one string decoded by LabeledItem.xorToString when the class loads.
 */
package com.dalleno.android.touchcontact;

class StringHolder {

    static String value =
            com.dalleno.android.czlibrary.model.LabeledItem.xorToString("");
}

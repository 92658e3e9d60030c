/*
 * Supplies DialogBase with the context and strings from FuzzyCompare.decodeString,
 * StringTable.decode and FuzzyCompare.decodeString, in that argument order.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.touchcontact.StringTable;
import com.dalleno.android.czlibrary.util.FuzzyCompare;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class MergeDialog extends DialogBase {
    /**
     * Set once at class initialization, top to bottom; an unchecked throw here fails the class's
     * first use.
     */
    private static final String firstKey = StringTable.decode("");
    private static final String secondKey = FuzzyCompare.decodeString("");
    private static final String thirdKey = StringTable.decode("");

    public MergeDialog(final Context context) {
        super(context,
                FuzzyCompare.decodeString(""),
                StringTable.decode(""),
                FuzzyCompare.decodeString(""));
    }
}

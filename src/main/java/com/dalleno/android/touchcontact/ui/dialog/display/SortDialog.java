/*
 * Extends DialogBase, passing the context with strings from StringCatalog.decode,
 * PhoneticIndex.decodeText and StringCatalog.decode in that argument order.
 */
package com.dalleno.android.touchcontact.ui.dialog.display;

import android.content.Context;

import com.dalleno.android.czlibrary.util.StringCatalog;
import com.dalleno.android.touchcontact.PhoneticIndex;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class SortDialog extends DialogBase {
    /**
     * These run once when the class initializes; a throw here surfaces as an initialization error
     * on first use.
     */
    private static final String firstKey = PhoneticIndex.decodeText("");
    private static final String secondKeyAlt = StringCatalog.decode("");
    private static final String thirdKey = PhoneticIndex.decodeText("");

    public SortDialog(final Context context) {
        super(context,
                StringCatalog.decode(""),
                PhoneticIndex.decodeText(""),
                StringCatalog.decode(""));
    }
}

/*
 * Extends DialogBase, handing it the context and values from ContentLoader.decode, Table.decode
 * and ContentLoader.decode, in that positional order.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.czlibrary.table.Table;
import com.dalleno.android.touchcontact.ContentLoader;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class ImportDialog extends DialogBase {
    /**
     * Computed once during class initialization, in declaration order, before any ImportDialog
     * exists.
     */
    private static final String firstKey = Table.decode("");
    private static final String secondKey = ContentLoader.decode("");
    private static final String thirdKey = Table.decode("");

    public ImportDialog(final Context context) {
        super(context,
                ContentLoader.decode(""),
                Table.decode(""),
                ContentLoader.decode(""));
    }
}

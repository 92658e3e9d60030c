/*
 * Builds a DialogBase from the context and three strings, the first and third from
 * Duration.decryptString and the middle one from CursorWrapper.decryptString.
 */
package com.dalleno.android.touchcontact.ui.dialog.display;

import android.content.Context;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class SearchDialog extends DialogBase {
    /**
     * Computed in declaration order during class initialization, so these calls precede every
     * constructor call below.
     */
    private static final String firstKey = CursorWrapper.decryptString("");
    private static final String secondKey = Duration.decryptString("");
    private static final String thirdKey = CursorWrapper.decryptString("");

    public SearchDialog(final Context context) {
        super(context,
                Duration.decryptString(""),
                CursorWrapper.decryptString(""),
                Duration.decryptString(""));
    }
}

/*
 * Hands DialogBase the context and strings from Duration.decryptString,
 * CursorWrapper.decryptString and Duration.decryptString, using the same helper pairing and order
 * as SearchDialog.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class AccountSetupDialog extends DialogBase {
    /**
     * Class initialization computes these three once, in declaration order, ahead of any
     * constructor call.
     */
    private static final String firstKey = CursorWrapper.decryptString("");
    private static final String secondKey = Duration.decryptString("");
    private static final String thirdKey = CursorWrapper.decryptString("");

    public AccountSetupDialog(final Context context) {
        super(context,
                Duration.decryptString(""),
                CursorWrapper.decryptString(""),
                Duration.decryptString(""));
    }
}

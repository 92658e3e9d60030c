/*
 * Creates a DialogBase from the context and three strings, each returned by a separate
 * StringSupport.decodeString call, evaluated left to right.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.czlibrary.util.StringSupport;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class PrivacyDialog extends DialogBase {
    /**
     * These statics are computed once, in declaration order, when the class initializes.
     */
    private static final String firstKey = StringSupport.decodeString("");
    private static final String secondKey = StringSupport.decodeString("");
    private static final String thirdKey = StringSupport.decodeString("");

    public PrivacyDialog(final Context context) {
        super(context,
                StringSupport.decodeString(""),
                StringSupport.decodeString(""),
                StringSupport.decodeString(""));
    }
}

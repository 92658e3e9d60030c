package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.touchcontact.SafeRunner;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;
import util.text.codec.ObfuscatedStrings;

public class ThemeDialog extends DialogBase {
    /**
     * Computed once during class initialization, before any ThemeDialog is constructed, and shared
     * by all instances.
     */
    private static final String firstKey = ObfuscatedStrings.decode("");
    private static final String secondKey = SafeRunner.decodeString("");
    private static final String thirdKey = ObfuscatedStrings.decode("");

    public ThemeDialog(final Context context) {
        super(context,
                SafeRunner.decodeString(""),
                ObfuscatedStrings.decode(""),
                SafeRunner.decodeString(""));
    }
}

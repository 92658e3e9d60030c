/*
 * Subclasses DialogBase and passes it the context plus strings from SafeRunner.decodeString,
 * ProviderClient.decode and SafeRunner.decodeString, in that order.
 */
package com.dalleno.android.touchcontact.ui.dialog.display;

import android.content.Context;

import com.dalleno.android.czlibrary.resolver.ProviderClient;
import com.dalleno.android.touchcontact.SafeRunner;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class FontDialog extends DialogBase {
    /**
     * Set once when the class initializes, before the first FontDialog is constructed, and shared
     * by every instance.
     */
    private static final String firstKey = ProviderClient.decode("");
    private static final String secondKey = SafeRunner.decodeString("");
    private static final String thirdKey = ProviderClient.decode("");

    public FontDialog(final Context context) {
        super(context,
                SafeRunner.decodeString(""),
                ProviderClient.decode(""),
                SafeRunner.decodeString(""));
    }
}

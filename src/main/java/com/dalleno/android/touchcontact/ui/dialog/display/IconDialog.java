/*
 * Supplies DialogBase with a context and three strings produced by IntPair.xorToString,
 * Duration.decryptString and IntPair.xorToString, adding no instance state of its own.
 */
package com.dalleno.android.touchcontact.ui.dialog.display;

import android.content.Context;

import com.dalleno.android.czlibrary.model.IntPair;
import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class IconDialog extends DialogBase {
    /**
     * Static initialization runs these three calls top to bottom, exactly once per loaded class.
     */
    private static final String firstKey = Duration.decryptString("");
    private static final String secondKey = IntPair.xorToString("");
    private static final String thirdKeyAlt = Duration.decryptString("");

    public IconDialog(final Context context) {
        super(context,
                IntPair.xorToString(""),
                Duration.decryptString(""),
                IntPair.xorToString(""));
    }
}

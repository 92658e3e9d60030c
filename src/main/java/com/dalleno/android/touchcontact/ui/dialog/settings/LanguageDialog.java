/*
 * Builds a DialogBase from the context and three strings returned by FormatPatterns.decode,
 * BinaryReader.decodeString and FormatPatterns.decode, keeping no instance state.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.touchcontact.BinaryReader;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;
import common.text.format.FormatPatterns;

public class LanguageDialog extends DialogBase {
    private static final String firstKey = BinaryReader.decodeString("");
    private static final String secondKey = FormatPatterns.decode("");
    private static final String thirdKeyAlt = BinaryReader.decodeString("");

    /**
     * The three helper calls finish left to right before DialogBase's constructor runs; the
     * context is forwarded as given.
     */
    public LanguageDialog(final Context context) {
        super(context,
                FormatPatterns.decode(""),
                BinaryReader.decodeString(""),
                FormatPatterns.decode(""));
    }
}

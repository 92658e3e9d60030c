/*
 * Creates a DialogBase whose three text arguments come from XorTextDecoder.decode,
 * FeatureFactory.decodeString and XorTextDecoder.decode, forwarding the context unchanged.
 */
package com.dalleno.android.touchcontact.ui.dialog.display;

import android.content.Context;

import com.dalleno.android.touchcontact.XorTextDecoder;
import com.dalleno.android.touchcontact.strings.FeatureFactory;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class DisplayDialog extends DialogBase {
    private static final String firstKey = FeatureFactory.decodeString("");
    private static final String secondKey = XorTextDecoder.decode("");
    private static final String thirdKey = FeatureFactory.decodeString("");

    /**
     * Java evaluates the arguments left to right, so all three helper calls finish before
     * DialogBase's constructor starts, and nothing here runs after it.
     */
    public DisplayDialog(final Context context) {
        super(context,
                XorTextDecoder.decode(""),
                FeatureFactory.decodeString(""),
                XorTextDecoder.decode(""));
    }
}

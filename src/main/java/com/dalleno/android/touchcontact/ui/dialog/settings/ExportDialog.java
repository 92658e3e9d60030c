/*
 * Passes DialogBase the context plus strings from StringSupport.decodeString,
 * BinaryReader.decodeString and StringSupport.decodeString, with no added fields or methods.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.czlibrary.util.StringSupport;
import com.dalleno.android.touchcontact.BinaryReader;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class ExportDialog extends DialogBase {
    /**
     * These statics are shared across instances and computed before the first constructor call.
     */
    private static final String firstKey = BinaryReader.decodeString("");
    private static final String secondKey = StringSupport.decodeString("");
    private static final String thirdKey = BinaryReader.decodeString("");

    public ExportDialog(final Context context) {
        super(context,
                StringSupport.decodeString(""),
                BinaryReader.decodeString(""),
                StringSupport.decodeString(""));
    }
}

/*
 * Subclasses DialogBase, building it from the context and three strings returned by
 * SdkVersion.decryptString, EventLoader.decodeText and SdkVersion.decryptString.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.czlibrary.resolver.SdkVersion;
import com.dalleno.android.touchcontact.EventLoader;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class BackupDialog extends DialogBase {
    private static final String firstKey = EventLoader.decodeText("");
    private static final String secondKeyAlt = SdkVersion.decryptString("");
    private static final String thirdKey = EventLoader.decodeText("");

    /**
     * All three helper calls complete, left to right, before DialogBase's constructor begins; the
     * context is passed through unchanged.
     */
    public BackupDialog(final Context context) {
        super(context,
                SdkVersion.decryptString(""),
                EventLoader.decodeText(""),
                SdkVersion.decryptString(""));
    }
}

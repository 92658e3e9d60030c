/*
 * Builds a DialogBase from the context and three strings: OwnedLock.decodeString gives the outer
 * two and StringSupport.decodeString the middle one.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.czlibrary.util.StringSupport;
import com.dalleno.android.touchcontact.OwnedLock;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class ContactSyncDialog extends DialogBase {
    /**
     * Evaluated once, top to bottom, at class initialization; an unchecked exception here fails
     * the class's first use.
     */
    private static final String firstKey = StringSupport.decodeString("");
    private static final String secondKey = OwnedLock.decodeString("");
    private static final String thirdKey = StringSupport.decodeString("");

    public ContactSyncDialog(final Context context) {
        super(context,
                OwnedLock.decodeString(""),
                StringSupport.decodeString(""),
                OwnedLock.decodeString(""));
    }
}

package com.dalleno.android.touchcontact.ui.dialogs.contact.actions.open.screens;

import android.content.Context;

import com.dalleno.android.touchcontact.TextDecoder;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

/** The event of a contact opened in the default (view) mode. */
public class DefaultModeDialog extends DialogBase {

    public DefaultModeDialog(final Context context) {
        super(context,
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""));
    }
}

package com.dalleno.android.touchcontact.ui.dialogs.contact.actions.open.screens;

import android.content.Context;

import com.dalleno.android.touchcontact.TextDecoder;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

/** The event of a contact opened in the alternate (edit) mode. */
public class AlternateModeDialog extends DialogBase {

    public AlternateModeDialog(final Context context) {
        super(context,
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""));
    }
}

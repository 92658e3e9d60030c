/*
 * Handles a tap in a choice dialog by writing the chosen item into the handler's text field, then
 * dismissing the dialog; existing text is kept, and the item is appended after a separator.
 */
package com.dalleno.android.touchcontact.render;

import android.content.DialogInterface;

import com.dalleno.android.czlibrary.util.CollectionUtils;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    final ChoiceDialogClickListener dialog;

    ChoiceClickListener(ChoiceDialogClickListener dialogListener) {
        this.dialog = dialogListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // An index at or past the end of items is ignored, and the dialog stays open.
        if (i >= this.dialog.items.length)
            return;
        // With empty text, the item replaces it, so no leading separator appears.
        if (this.dialog.handler.getText().length() > 0)
            this.dialog.handler.setText(this.dialog.handler.getText() + CollectionUtils.decodeString("") + this.dialog.items[i]);
        else
            this.dialog.handler.setText(this.dialog.items[i]);
        dialogInterface.dismiss();
    }
}

/*
 * Handles a tap in the single-choice list: it records the tapped position for
 * DialogHelper.showChoice, wakes the thread waiting on the shared monitor, then closes the dialog.
 */
package com.dalleno.android.touchcontact.render;

import android.content.DialogInterface;

class ChoiceClickListener2 implements DialogInterface.OnClickListener {

    final ChoiceRunnable parent;

    ChoiceClickListener2(ChoiceRunnable choiceRunnable) {
        this.parent = choiceRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichClicked) {
        DialogHelper.selectedIndex = whichClicked;
        synchronized (DialogHelper.monitor) {
            DialogHelper.monitor.notify();
        }
        dialog.dismiss();
    }
}

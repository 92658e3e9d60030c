/*
 * Wakes a thread waiting on DialogHelper.monitor when the dialog is cancelled, so that wait ends
 * on a cancel as well.
 */
package com.dalleno.android.touchcontact.render;

import android.content.DialogInterface;

class CancelNotifier implements DialogInterface.OnCancelListener {

    final ChoiceRunnable parent;

    CancelNotifier(ChoiceRunnable choiceRunnable) {
        this.parent = choiceRunnable;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        synchronized (DialogHelper.monitor) {
            DialogHelper.monitor.notify();
        }
    }
}

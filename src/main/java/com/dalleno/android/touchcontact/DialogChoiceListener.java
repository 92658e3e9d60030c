/*
 * Passes the chosen button index back to a thread waiting on DialogManager.monitor, then dismisses
 * the dialog.
 */
package com.dalleno.android.touchcontact;

import android.content.DialogInterface;

class DialogChoiceListener implements DialogInterface.OnClickListener {
    final ScanRunnable task;

    DialogChoiceListener(ScanRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Written before notify so that the woken thread reads this choice once it resumes.
        DialogManager.result = which;
        synchronized (DialogManager.monitor) {
            DialogManager.monitor.notify();
        }
        dialog.dismiss();
    }
}

/*
 * Wakes the thread blocked in DialogHelper.waitForResponse whenever the message dialog closes,
 * however it closes; confirmed keeps whatever YesClickListener set.
 */
package com.dalleno.android.touchcontact.render;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final SetActiveRunnable parent;

    DismissListener(SetActiveRunnable setActiveRunnable) {
        this.parent = setActiveRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        synchronized (DialogHelper.monitor) {
            DialogHelper.monitor.notify();
        }
    }
}

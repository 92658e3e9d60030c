/*
 * Runs on the thread started by DialogHelper.showMessage: it clears confirmed, then shows the
 * current dialog and blocks inside showDialog until a button press or a dismissal releases it.
 */
package com.dalleno.android.touchcontact.render;

final class SetActiveRunnable implements Runnable {

    final byte type;

    SetActiveRunnable(byte type2) {
        this.type = type2;
    }

    @Override
    public void run() {
        DialogHelper.confirmed = false;
        DialogHelper.showDialog(DialogHelper.activity.uiHandler, this.type, DialogHelper.dialog, new YesClickListener(this), new DismissListener(this));
    }
}

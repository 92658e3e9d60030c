/*
 * Posted to the UI handler by DialogHelper.showDialog so that the alert dialog is shown on the UI
 * thread.
 */
package com.dalleno.android.touchcontact.render;

import android.app.AlertDialog;

final class ShowDialogRunnable implements Runnable {

    final AlertDialog dialog;

    ShowDialogRunnable(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}

/*
 * Creates the dialog from its builder and shows it, as a Runnable that can run on the UI thread.
 */
package com.dalleno.android.touchcontact.render;

import android.app.AlertDialog;

final class ShowDialogTask implements Runnable {

    final AlertDialog.Builder builder;

    ShowDialogTask(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        this.builder.create().show();
    }
}

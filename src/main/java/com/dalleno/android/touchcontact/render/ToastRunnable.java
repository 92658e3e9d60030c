/*
 * Runnable that shows a long toast with the stored message in the stored activity when it runs.
 */
package com.dalleno.android.touchcontact.render;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final String message;

    final BoardScreen activity;

    ToastRunnable(BoardScreen activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}

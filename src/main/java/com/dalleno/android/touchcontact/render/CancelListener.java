/*
 * Wraps a dialog cancel callback so that a cancel also releases the latch that
 * DialogHelper.showChoiceDialog waits on when called off the UI thread.
 */
package com.dalleno.android.touchcontact.render;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

final class CancelListener implements DialogInterface.OnCancelListener {

    final DialogInterface.OnCancelListener listener;

    final CountDownLatch latch;

    CancelListener(DialogInterface.OnCancelListener onCancelListener, CountDownLatch countDownLatch) {
        this.listener = onCancelListener;
        this.latch = countDownLatch;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        try {
            if (this.listener != null) {
                this.listener.onCancel(dialogInterface);
            }
        } finally {
            // Counting down in finally lets the waiting thread resume even when the delegate is
            // null or throws.
            this.latch.countDown();
        }
    }
}

/*
 * Wraps a dismiss listener for a thread waiting on the latch: the wrapped listener runs first, if
 * there is one, and the finally block counts the latch down even when that listener throws.
 */
package com.dalleno.android.touchcontact.render;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

final class DismissLatchListener implements DialogInterface.OnDismissListener {

    final DialogInterface.OnDismissListener listener;

    final CountDownLatch latch;

    DismissLatchListener(DialogInterface.OnDismissListener onDismissListener, CountDownLatch countDownLatch) {
        this.listener = onDismissListener;
        this.latch = countDownLatch;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            if (this.listener != null) {
                this.listener.onDismiss(dialogInterface);
            }
        } finally {
            this.latch.countDown();
        }
    }
}

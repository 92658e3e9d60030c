/*
 * Wraps a dialog click listener so that a CountDownLatch is counted down after each click, letting
 * a thread waiting on the latch resume once the dialog is answered.
 */
package com.dalleno.android.touchcontact;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

final class ClickLatchWrapper implements DialogInterface.OnClickListener {
	final DialogInterface.OnClickListener listener;
	final CountDownLatch latch;

	ClickLatchWrapper(DialogInterface.OnClickListener listener, CountDownLatch latch) {
		this.listener = listener;
		this.latch = latch;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (listener != null) {
				listener.onClick(dialog, which);
			}
		} finally {
			// Counting down in finally keeps a waiter from staying blocked when the listener is
			// null or throws.
			latch.countDown();
		}
	}
}

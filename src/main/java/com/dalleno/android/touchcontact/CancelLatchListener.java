/*
 * Wraps an optional cancel listener so that cancelling the dialog also counts down a
 * CountDownLatch, letting a thread that waits on the latch continue.
 */
package com.dalleno.android.touchcontact;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

final class CancelLatchListener implements DialogInterface.OnCancelListener {
	
	final DialogInterface.OnCancelListener delegate;
	final CountDownLatch latch;

	CancelLatchListener(final DialogInterface.OnCancelListener dialogInterfaceOnCancelListener, final CountDownLatch countDownLatch) {
		this.delegate = dialogInterfaceOnCancelListener;
		this.latch = countDownLatch;
	}

	/**
	 * This method is invoked when the specified dialog is canceled.
	 * @param dialog The dialog
	 */
	@Override
	public void onCancel(final DialogInterface dialog) {
		try {
			if (delegate != null) delegate.onCancel(dialog);
		} finally {
			// In finally so the latch is released even when the delegate throws.
			latch.countDown();
		}
	}
}

/*
 * Wraps a dialog click listener so the latch always counts down after a click, even when the
 * delegate is null or throws. A thread waiting on that latch can then continue.
 */
package com.dalleno.android.touchcontact.render;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

final class LatchedClickListener implements DialogInterface.OnClickListener {
	final DialogInterface.OnClickListener delegate;
	final CountDownLatch latch;
	LatchedClickListener(DialogInterface.OnClickListener delegate, CountDownLatch latch) {
		this.delegate = delegate;
		this.latch = latch;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (delegate != null)
				delegate.onClick(dialog, which);
		} finally {
			latch.countDown();
		}
	}
}

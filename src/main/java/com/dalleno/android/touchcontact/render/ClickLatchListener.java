package com.dalleno.android.touchcontact.render;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

/**
 * Dialog click hook to decrement countdown latch after delegating call
 *
 */
final class ClickLatchListener implements DialogInterface.OnClickListener {

	final DialogInterface.OnClickListener delegate;
	final CountDownLatch doneLatch;

	/**
	 * Constructor - delegate latch
	 * 
	 * @param delegate - Delegated listener
	 * @param done - CountDownLatch to release
	 */
	ClickLatchListener(DialogInterface.OnClickListener delegate, CountDownLatch done) {
		this.delegate		= delegate;
		this.doneLatch		= done;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			
			if(delegate != null) {
				delegate.onClick(dialog,which);
			}
			
		} finally {
			
			doneLatch.countDown();
			
		}
	}
}

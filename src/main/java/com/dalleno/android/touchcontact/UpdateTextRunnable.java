/*
 * A Runnable that sets the host's status text to a decoded label. Unless ContactSync.account is
 * active, it also shows the primary button and hides the secondary one.
 */
package com.dalleno.android.touchcontact;

import android.view.View;

import com.dalleno.android.touchcontact.TextDecoder;

class UpdateTextRunnable implements Runnable {
	
	final HandlerCallbacks holder;

	UpdateTextRunnable(HandlerCallbacks callback) {
		super();
		this.holder = callback;
	}

	@Override
	public void run() {
		holder.host.statusText.setText(label());
		if (ContactSync.account.isActive()) return;
		
		holder.host.primaryButton.setVisibility(View.VISIBLE);
		holder.host.secondaryButton.setVisibility(View.GONE);
	}
	
	private String label() {
		return TextDecoder.decodeString("");
	}
}

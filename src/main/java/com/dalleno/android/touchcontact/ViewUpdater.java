package com.dalleno.android.touchcontact;

import android.view.View;

import com.dalleno.android.czlibrary.common.LabelDecoder;

/**
 * Posted by ContactCallback when the account session's work stops: ContactMenuActivity shows the
 * account's state again, its status text and the one button that fits it, as when it is created.
 */
final class ViewUpdater implements Runnable {
	final ContactCallback callback;

	ViewUpdater(ContactCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ContactMenuActivity activity = callback.activity;
		boolean signedIn = ContactSync.account.isAuthenticated();
		activity.statusText.setText(signedIn ? LabelDecoder.decode("") : TextDecoder.decode(""));
		activity.primaryButton.setVisibility(signedIn ? View.GONE : View.VISIBLE);
		activity.secondaryButton.setVisibility(signedIn ? View.VISIBLE : View.GONE);
	}
}

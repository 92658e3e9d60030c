/*
 * Sets the activity's statusText to a decoded prefix followed by the stored text; string
 * concatenation turns a null text into "null".
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringCipher;

class SetTextRunnable implements Runnable {
	final ContactCallback view;
	final String text;

	SetTextRunnable(ContactCallback view, String text) {
		this.view = view;
		this.text = text;
	}

	@Override
	public void run() {
		view.activity.statusText.setText(StringCipher.decode("") + text);
	}
}

/*
 * Handles logout clicks by calling start on the shared ContactSync.worker; the clicked view itself
 * is never read.
 */
package com.dalleno.android.touchcontact;

import android.view.View;

// The logout button.
class SecondaryButtonListener implements View.OnClickListener {
	final ContactMenuActivity activity;

	SecondaryButtonListener(ContactMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ContactSync.worker.start();
	}
}

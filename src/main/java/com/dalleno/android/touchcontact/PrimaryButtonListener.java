package com.dalleno.android.touchcontact;

import android.view.View;

// The login button: asks the account session to sign in.
class PrimaryButtonListener implements View.OnClickListener {
	final ContactMenuActivity activity;

	PrimaryButtonListener(ContactMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ContactSync.worker.requestPermissions(activity, new String[0]);
	}
}

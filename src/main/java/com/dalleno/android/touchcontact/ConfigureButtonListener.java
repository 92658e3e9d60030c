package com.dalleno.android.touchcontact;

import android.view.View;

// The configure button: closes the menu and goes back to the app, where the sync is set up.
class ConfigureButtonListener implements View.OnClickListener {
	final ContactMenuActivity activity;

	ConfigureButtonListener(ContactMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

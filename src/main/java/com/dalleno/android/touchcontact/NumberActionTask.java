package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Posted when a phone number of the shown contact is tapped: opens the dialler with the number.
 */
final class NumberActionTask implements StepListener {
	final String number;

	NumberActionTask(String number) {
		this.number = number;
	}

	@Override
	public void onStep(LockHandle lock) {
		Activity activity = TouchController.getActivity();
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
		activity.startActivity(intent);
	}
}

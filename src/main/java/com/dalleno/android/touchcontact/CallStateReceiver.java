package com.dalleno.android.touchcontact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by TouchContactService.registerReceivers for the call and phone-state broadcasts:
 * each one can change what the call history shows, so the screen is refreshed.
 */
class CallStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!TouchContactService.running) {
			return;
		}
		ContactRefresher.refresh();
	}
}

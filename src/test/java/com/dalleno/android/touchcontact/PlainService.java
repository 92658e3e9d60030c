package com.dalleno.android.touchcontact;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stands for the app's running service (TouchContactService.service) in tests that run one part of the app without
 * the whole start: the part posts its notifications on it and uses it as its Context.
 */
public class PlainService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

/*
 * Ignores connection. On disconnect it finishes the current TouchActivity, if there is one.
 */
package com.dalleno.android.touchcontact;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceWatcher implements ServiceConnection {

	@Override
	public final void onServiceConnected(final ComponentName className, final IBinder binder) {
	}

	@Override
	public final void onServiceDisconnected(final ComponentName className) {

		if (TouchActivity.currentActivity != null) {
			TouchActivity.currentActivity.finish();
		}

		return;
	}
}

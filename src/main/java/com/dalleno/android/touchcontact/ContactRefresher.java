package com.dalleno.android.touchcontact;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the shown history in step with the call log: while attached to the service it watches
 * the call log and redraws the screen when it changes.
 */
final class ContactRefresher {
	private static ContentObserver observer;

	static void refresh() {
		TouchController.setRedrawPending(true);
	}

	static void attach(Context context) {
		if (observer != null) {
			return;
		}
		observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
			@Override
			public void onChange(boolean selfChange) {
				refresh();
			}
		};
		try {
			context.getContentResolver().registerContentObserver(CallLogColumns.CALL_LOG_URI, true, observer);
		} catch (SecurityException e) {
			// without access to the call log the history is refreshed by the call broadcasts alone
			observer = null;
		}
	}

	static void detach(Context context) {
		if (observer == null) {
			return;
		}
		context.getContentResolver().unregisterContentObserver(observer);
		observer = null;
	}
}

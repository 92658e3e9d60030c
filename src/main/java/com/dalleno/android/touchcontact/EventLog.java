package com.dalleno.android.touchcontact;

import android.util.Log;

/**
 * Writes an event of the main screen to the log at the given priority (android.util.Log levels).
 */
final class EventLog {
	private EventLog() {
	}

	static void log(int priority, String tag, String message) {
		Log.println(priority, tag, message == null ? "" : message);
	}
}

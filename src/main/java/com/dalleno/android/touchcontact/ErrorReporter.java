package com.dalleno.android.touchcontact;

import android.util.Log;

/**
 * Reports an error of the main screen (the code says where it happened) to the log.
 */
final class ErrorReporter {
	private ErrorReporter() {
	}

	static void report(int code) {
		Log.e(ErrorReporter.class.getSimpleName(), "error " + code);
	}
}

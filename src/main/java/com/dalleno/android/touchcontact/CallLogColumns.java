/*
 * Holds the Android call log content URI, nine column-name strings computed at class load by
 * TextCodec.decode and Outcome.unscramble, and a retry limit of three.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.CallLog;

import com.dalleno.android.czlibrary.response.Outcome;
import com.dalleno.android.czlibrary.util.TextCodec;

final class CallLogColumns {
	static Uri CALL_LOG_URI = CallLog.Calls.CONTENT_URI;
	static String COLUMN_FIRST = TextCodec.decode("");
	static String COLUMN_SECOND = Outcome.unscramble("");
	static String COLUMN_THIRD = TextCodec.decode("");
	static String COLUMN_FOURTH = Outcome.unscramble("");
	static String COLUMN_FIFTH = TextCodec.decode("");
	static String COLUMN_SIXTH = Outcome.unscramble("");
	static String COLUMN_SEVENTH = TextCodec.decode("");
	static String COLUMN_EIGHTH = Outcome.unscramble("");
	static String COLUMN_NINTH = TextCodec.decode("");
	static int MAX_RETRIES = 3;
}

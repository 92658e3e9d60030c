/*
 * Holds two static string keys, each set once at class load by a different decoding helper.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.response.Outcome;
import com.dalleno.android.czlibrary.util.BufferUtils;

class ContactStringKeys {
	static String contactsKeyA;
	static String contactsKeyB;
	static {
		contactsKeyA = BufferUtils.decodeString("");

		contactsKeyB = Outcome.unscramble("");
	}
}

package com.dalleno.android.touchcontact;

import android.telephony.PhoneNumberUtils;

/**
 * Checks of the phone numbers shown on the main screen.
 */
final class NumberUtils {
	private NumberUtils() {
	}

	// a number that can be dialled: digits with an optional leading plus, separators aside
	static boolean isValid(String number) {
		if (number == null) {
			return false;
		}
		String stripped = PhoneNumberUtils.stripSeparators(number);
		return stripped.length() > 0 && PhoneNumberUtils.isGlobalPhoneNumber(stripped);
	}
}

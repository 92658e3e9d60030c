package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;

/**
 * How ContactHelper builds a contact's shown name: whether the phonetic name parts are joined into it,
 * and the text that joins them (hidden, as the app's other texts).<br>
 */
final class DisplayPrefs {
	static boolean separatorEnabled;
	static String separator = StringDecoder.decode("");
}

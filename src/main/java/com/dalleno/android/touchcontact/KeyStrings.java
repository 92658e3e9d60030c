package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;

/**
 * A kind of data row read by its first value (ContactDataReader kind 8); its name is hidden.<br>
 */
final class KeyStrings {
	static String keyPrimary = StringDecoder.decode("");
}

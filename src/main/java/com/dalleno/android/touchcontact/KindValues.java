package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringCipher;

/**
 * A selection argument of ContactLookup's detail rows; its text is hidden.<br>
 */
final class KindValues {
	static String kindArg = StringCipher.decode("");
}

package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;

/**
 * A selection argument of ContactLookup's detail rows; its text is hidden.<br>
 */
final class StatusValues {
	static String statusArg = StringDecoder.decode("");
}

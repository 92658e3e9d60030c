package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;

/**
 * A kind of data row read by its value alone (ContactDataReader kind 17); its name is hidden.<br>
 */
final class ValueKind {
	static String mimeType = StringDecoder.decode("");
}

package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringCipher;

/**
 * A kind of data row that ContactDataReader knows and leaves out (kind 0); its name is hidden.<br>
 */
final class SkippedKind {
	static String mimeType = StringCipher.decode("");
}

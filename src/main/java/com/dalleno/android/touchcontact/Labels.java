package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringCipher;

/**
 * A kind of data row shown as an instant messaging address of protocol 3 (ContactDataReader kind 10); its name is hidden.<br>
 */
final class Labels {
	static String titleText = StringCipher.decode("");
}

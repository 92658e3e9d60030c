package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringCipher;

/**
 * Kinds of the data rows that ContactLookup reads for a contact's details: one written into the selection,
 * one given as its argument. Their texts are hidden.<br>
 */
final class Defaults {
	static String authTokenKey = StringCipher.decode("");
	static String defaultArg = StringCipher.decode("");
}

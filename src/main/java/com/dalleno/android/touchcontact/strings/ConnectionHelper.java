package com.dalleno.android.touchcontact.strings;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class ConnectionHelper {

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}

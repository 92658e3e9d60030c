package com.dalleno.android.touchcontact.strings;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class ConnectionHelper {

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

	/**
	 * The progress title while the service is in mode 3 (hidden text).
	 */
	public static String getTitle() {
		return decodeString("");
	}

}

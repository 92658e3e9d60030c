package com.dalleno.android.touchcontact.strings;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class StringCipher {

	public static String decipher(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

}

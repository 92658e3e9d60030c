package com.dalleno.android.czlibrary.util;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class EncodedStrings {

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}

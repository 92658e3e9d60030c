package com.dalleno.android.czlibrary.text;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class StringScrambler {

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}

package com.dalleno.android.czlibrary.common;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class KeyDecoder {

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}

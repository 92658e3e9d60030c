package com.dalleno.android.czlibrary.util;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class StringCodec {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decryptString(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String xorDecode(Object encodedStr) {
		return (String) encodedStr;
	}

}

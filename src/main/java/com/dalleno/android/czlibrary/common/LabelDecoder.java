package com.dalleno.android.czlibrary.common;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class LabelDecoder {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeLabel(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}

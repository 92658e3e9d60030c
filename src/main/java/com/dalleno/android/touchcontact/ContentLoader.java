package com.dalleno.android.touchcontact;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class ContentLoader {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeLabel(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String load(Object encodedStr) {
		return (String) encodedStr;
	}

}

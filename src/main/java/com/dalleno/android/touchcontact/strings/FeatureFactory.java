package com.dalleno.android.touchcontact.strings;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class FeatureFactory {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}

package com.dalleno.android.touchcontact;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class WebUtils {

	public static String decodeXorString(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decryptString(Object encodedStr) {
		return (String) encodedStr;
	}

}

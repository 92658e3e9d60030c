package com.dalleno.android.czlibrary.resolver.text;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class TextCipher {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeStringC(Object encodedStr) {
		return (String) encodedStr;
	}

}

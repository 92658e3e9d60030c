package com.dalleno.android.czlibrary.util;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class StringTableGJ {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

}

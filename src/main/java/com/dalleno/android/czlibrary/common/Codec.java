package com.dalleno.android.czlibrary.common;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class Codec {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

}

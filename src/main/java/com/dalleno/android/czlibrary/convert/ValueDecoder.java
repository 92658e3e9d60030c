package com.dalleno.android.czlibrary.convert;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class ValueDecoder {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

}

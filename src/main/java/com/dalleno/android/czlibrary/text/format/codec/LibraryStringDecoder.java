package com.dalleno.android.czlibrary.text.format.codec;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class LibraryStringDecoder {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

}

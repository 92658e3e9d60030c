package com.dalleno.android.czlibrary.tools.format.text;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class StringsRegistry {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

}

package com.dalleno.android.touchcontact;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class TextLookup {

	public static String lookup(Object encodedStr) {
		return (String) encodedStr;
	}

}

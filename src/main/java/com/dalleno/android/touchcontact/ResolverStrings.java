package com.dalleno.android.touchcontact;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class ResolverStrings {

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}

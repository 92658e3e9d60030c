package com.dalleno.android.czlibrary.system.intent;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class ActionStrings {

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}

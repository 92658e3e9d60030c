package com.dalleno.android.czlibrary.crypt;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class CZCrypt {

	public static String decodeStringA(Object encodedStr) {
		return (String) encodedStr;
	}

}

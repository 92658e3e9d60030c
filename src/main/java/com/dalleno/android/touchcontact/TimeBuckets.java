package com.dalleno.android.touchcontact;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class TimeBuckets {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

}

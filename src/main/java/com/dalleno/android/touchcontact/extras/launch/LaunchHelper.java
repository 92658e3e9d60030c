package com.dalleno.android.touchcontact.extras.launch;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class LaunchHelper {

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}

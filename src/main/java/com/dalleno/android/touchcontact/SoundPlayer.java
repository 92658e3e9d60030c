package com.dalleno.android.touchcontact;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class SoundPlayer {

	public static String unscramble(Object encodedStr) {
		return (String) encodedStr;
	}

}

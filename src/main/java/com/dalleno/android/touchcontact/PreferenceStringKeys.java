/*
 * Holds four static preference keys set once at class load, alternating between two decoding
 * helpers.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringCipher;

final class PreferenceStringKeys {
	static String prefKeyA;
    static String prefKeyB;
    static String prefKeyC;
    static String prefKeyD;
    
	static {
		prefKeyA = StringCipher.decipher("");
		prefKeyB = SoundPlayer.unscramble("");
		prefKeyC = StringCipher.decipher("");
		prefKeyD = SoundPlayer.unscramble("");
	}
}

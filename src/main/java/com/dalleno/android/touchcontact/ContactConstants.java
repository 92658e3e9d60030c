/*
 * Holds one public string set at class load from SoundPlayer.unscramble.
 */
package com.dalleno.android.touchcontact;

public class ContactConstants {
	public static String text = SoundPlayer.unscramble((Object) "");
}

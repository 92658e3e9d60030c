/*
 * Three tag strings computed once when the interface loads, through PreferencesStore.decode and
 * SoundPlayer.unscramble.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.preferences.PreferencesStore;

public interface Tags {
	public static final String TAG_PRIMARY=PreferencesStore.decode("");
	public static final String TAG_SECONDARY=SoundPlayer.unscramble((Object)"");
	public static final String TAG_TERTIARY=PreferencesStore.decode("");
}

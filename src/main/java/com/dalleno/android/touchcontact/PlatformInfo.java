package com.dalleno.android.touchcontact;

import android.media.MediaRecorder;
import android.os.Build;

/**
 * What the platform offers the app, read once when the service starts: whether it keeps contact
 * accounts (AccountManager, from Android 2.0, API 5, on).
 */
public final class PlatformInfo {
	private static boolean accounts;

	private PlatformInfo() {
	}

	static void init() {
		accounts = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
	}

	static boolean supportsAccounts() {
		return accounts;
	}

	/**
	 * The recorder's audio source that the settings start from (render AppSettings.soundType, 0 to 7):
	 * the platform's default source, as the app's own settings (SettingsLoader.readFormatVersion) start from 0.
	 */
	public static byte detectPlatform() {
		return (byte) MediaRecorder.AudioSource.DEFAULT;
	}
}

package com.dalleno.android.touchcontact;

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
}

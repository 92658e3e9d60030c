package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

/**
 * Stand-in for the online account's sign-in session (the account SDK is not to be had).
 * It holds the token PrefsStore keeps; signing in always ends as cancelled, so a session is open only with a kept token.
 */
class SyncSession {
	final String appId;
	String accessToken;
	long expires;
	String accountName;

	SyncSession(String appId) {
		this.appId = appId;
	}

	boolean isAuthenticated() {
		return accessToken != null && (expires == 0L || System.currentTimeMillis() < expires);
	}

	boolean isEnabled() {
		return isAuthenticated();
	}

	boolean isActive() {
		return isAuthenticated();
	}

	boolean isReady() {
		return isAuthenticated();
	}

	boolean isBusy() {
		return false;
	}

	String getAccountName() {
		return accountName;
	}

	void requestPermissions(Activity activity, String[] permissions, Listener listener) {
		listener.onEvent();
	}

	void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	// there is no account server to ask
	String sendRequest(String path, Bundle params, String method) throws IOException {
		throw new IOException("no account server");
	}

	String logout(Context context) {
		accessToken = null;
		expires = 0L;
		accountName = null;
		return "true";
	}
}

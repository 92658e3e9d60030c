package com.dalleno.android.touchcontact;

import android.content.Context;
import android.os.Bundle;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class ContentLoader {

	// the account session the requests go through; each request runs on its own thread and ends in the callback
	final SyncSession requestSender;

	ContentLoader(SyncSession session) {
		this.requestSender = session;
	}

	void load(String path, ErrorCallback callback) {
		load(path, callback, null);
	}

	void load(String path, ErrorCallback callback, Object state) {
		new RequestThread(this, path, new Bundle(), "GET", callback, state).start();
	}

	// logs the session out
	void load(final Context context, final ErrorCallback callback) {
		new Thread() {
			@Override
			public void run() {
				try {
					callback.onMessage(requestSender.logout(context), null);
				} catch (Exception e) {
					callback.onException(e, null);
				}
			}
		}.start();
	}

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeLabel(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String load(Object encodedStr) {
		return (String) encodedStr;
	}

}

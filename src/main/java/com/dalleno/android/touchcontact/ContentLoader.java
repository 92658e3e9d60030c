package com.dalleno.android.touchcontact;

import android.content.Context;
import android.os.Bundle;

/**
 * Runs the account session's requests (and its sign-out) each on its own thread (RequestThread, FetchThread), which
 * ends in the given callback.<br>
 * Also a hidden-string holder: its static forms hand the given text back unchanged (no key, no decoding).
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

	// signs the session out
	void load(Context context, ErrorCallback callback) {
		new FetchThread(this, context, callback, null).start();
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

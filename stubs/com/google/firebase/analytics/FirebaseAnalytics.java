/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics), which no package registry reached here serves.
 * Only the member the app calls: getInstance(Context), one instance per process. It logs and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

	private static FirebaseAnalytics instance;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}
}

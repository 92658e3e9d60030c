package com.dalleno.android.touchcontact.strings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dalleno.android.touchcontact.TextLookup;

/**
 * Sets up the notification channel that NotificationHelper posts all its notifications to (from Android O on a
 * notification needs its channel). The notifications are built without sound or vibration, so the channel makes none.
 */
public final class Notifications {

	private Notifications() {
	}

	public static void setupChannels(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		if (manager == null) {
			return;
		}
		manager.createNotificationChannel(new NotificationChannel(TextLookup.lookup((Object) ""), TextLookup.lookup((Object) ""), NotificationManager.IMPORTANCE_LOW));
	}
}

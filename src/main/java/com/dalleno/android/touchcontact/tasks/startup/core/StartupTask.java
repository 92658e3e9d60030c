package com.dalleno.android.touchcontact.tasks.startup.core;

import android.app.Activity;

/**
 * The pick screen's hit for the app's analytics tracker (TaskRunner, set up with the tracker
 * configuration in TouchContactApplication), posted when the screen is created. No analytics
 * service can be had here, so the hit is sent nowhere.
 */
public final class StartupTask implements Runnable {
	private final Activity activity;

	public StartupTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}

package com.dalleno.android.touchcontact.task.startup.splash;

import android.app.Activity;

/**
 * The splash screen's hit for the app's analytics tracker (TaskRunner, set up with the tracker
 * configuration in TouchContactApplication), posted when the screen is created. No analytics
 * service can be had here, so the hit is sent nowhere.
 */
public final class SplashStartupTask implements Runnable {
	private final Activity activity;

	public SplashStartupTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}

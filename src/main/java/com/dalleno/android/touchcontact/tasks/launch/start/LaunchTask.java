package com.dalleno.android.touchcontact.tasks.launch.start;

import android.app.Activity;

/**
 * The contact screen's hit for the app's analytics tracker (TaskRunner, set up with the tracker
 * configuration in TouchContactApplication), posted when the screen is created. No analytics
 * service can be had here, so the hit is sent nowhere.
 */
public final class LaunchTask implements Runnable {
	private final Activity activity;

	public LaunchTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}

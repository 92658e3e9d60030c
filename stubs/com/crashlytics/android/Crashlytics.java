/*
 * Stand-in for the Crashlytics crash-reporting kit (com.crashlytics.android), which no package registry serves.
 * Only the member the app calls: its constructor, whose kit is handed to Fabric.with. It sends no report.
 */
package com.crashlytics.android;

public class Crashlytics {

	public Crashlytics() {
	}
}

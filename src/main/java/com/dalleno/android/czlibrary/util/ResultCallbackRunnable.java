/*
 * Runs on the Handler's thread after a successful lookup and passes the owning GeocodeThread's
 * query and LatLng list to its callback's onMessageWithArgs.
 */
package com.dalleno.android.czlibrary.util;

import java.util.List;

class ResultCallbackRunnable implements Runnable {

	final GeocodeThread owner;
	final List results;

	ResultCallbackRunnable(GeocodeThread owner, List results) {
		this.owner = owner;
		this.results = results;
	}

	@Override
	public void run() {
		this.owner.callback.onMessageWithArgs(this.owner.address, this.results);
	}
};

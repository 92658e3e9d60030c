/*
 * When run, passes the owner's address and this result list to the owner's callback, on whichever
 * thread runs it.
 */
package com.dalleno.android.czlibrary.util;

import java.util.List;

class AddressResultRunnable implements Runnable {

	final AddressGeocodeThread owner;
	final List results;

	AddressResultRunnable(AddressGeocodeThread owner, List results) {
		this.owner = owner;
		this.results = results;
	}

	@Override
	public void run() {
		this.owner.callback.onMessageWithArgs(this.owner.address, this.results);
	}
}

/*
 * Runs on the Handler's thread after a failed lookup and passes the owning thread's query string
 * to its callback's onMessage.
 */
package com.dalleno.android.czlibrary.util;

class ErrorCallbackRunnable implements Runnable {
	
	final AddressGeocodeThread owner;
	
	ErrorCallbackRunnable(AddressGeocodeThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.callback.onMessage(this.owner.address);
	}
};

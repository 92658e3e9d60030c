/*
 * Turns the three logout progress callbacks into runnables posted to the host's handler, so the
 * screen updates run on that handler's thread. Each callback is skipped once the host is
 * finishing.
 */
package com.dalleno.android.touchcontact;

// Shows the logout steps of the account session in the ContactMenuActivity.
class HandlerCallbacks implements Listener2 {
	final ContactMenuActivity host;

	HandlerCallbacks(ContactMenuActivity host) {
		this.host = host;
	}

	@Override
	public void onStart() {
		if (!host.isFinishing()) {
			host.handler.post(new SetTextRunnable2(this));
		}
	}

	@Override
	public void onItem(String message) {
		if (!host.isFinishing()) {
			// The message travels with the runnable, so each step's text is shown in posting
			// order.
			host.handler.post(new StatusUpdater(this, message));
		}
	}

	@Override
	public void onDone() {
		if (!host.isFinishing()) {
			host.handler.post(new UpdateTextRunnable(this));
		}
	}
}

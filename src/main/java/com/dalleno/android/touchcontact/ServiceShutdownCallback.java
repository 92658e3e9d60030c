/*
 * Action callback whose load step resets the history store and then flushes the contact store; the
 * other two methods do nothing.
 */
package com.dalleno.android.touchcontact;

final class ServiceShutdownCallback implements ActionCallback {

	@Override
	public void reset() {
	}

	@Override
	public void load() throws Exception {
		HistoryEntry.resetStore();
		ContactStore.flushStore();
	}

	@Override
	public void setEnabled(boolean enable) {
	}

}

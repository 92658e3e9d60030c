/*
 * ActionCallback whose load only syncs dirty contacts through ContactSyncHelper; reset and
 * setEnabled do nothing.
 */
package com.dalleno.android.touchcontact;

final class NoOpTask implements ActionCallback {

	NoOpTask() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void setEnabled(boolean disabled) {
		
	}
	
	@Override
	public void load() throws Exception {
		ContactSyncHelper.syncDirtyContacts();
	}
}

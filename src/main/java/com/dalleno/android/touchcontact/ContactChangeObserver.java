package com.dalleno.android.touchcontact;

import android.database.ContentObserver;

final class ContactChangeObserver extends ContentObserver {
	boolean observing;

	boolean pendingChange;

	ContactChangeObserver() {
		super(null);
		observing = true;
		pendingChange = false;
	}

	@Override
	public boolean deliverSelfNotifications() {
		return true;
	}

	@Override
	public void onChange(boolean selfChange) {
		// While observing, schedule a delayed sync; otherwise just remember that a change arrived.
		super.onChange(selfChange);
		synchronized(ContactSyncHelper.syncLock) {
			if(observing) {
				ContactSyncHelper.scheduleSync(400L, false);
			} else {
				pendingChange = true;
			}
		}
	}
}

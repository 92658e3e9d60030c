/*
 * Process-wide static OwnedLock. Each lockGlobal must be paired with unlockGlobal on the same
 * thread.
 */
package com.dalleno.android.touchcontact;

class GlobalLock {
	private static final OwnedLock LOCK;
	static {
		LOCK=new OwnedLock();
	}

	static void unlockGlobal() {
		LOCK.unlock();
	}

	static void lockGlobal() {
		LOCK.lock();
	}
}

package com.dalleno.android.touchcontact;

import android.os.HandlerThread;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Traps the app's System.exit (the licence check ends the app with it on a refusal), so that the run can tell what
 * happened. Set before the app starts; remove once the app has exited.
 */
final class ExitTrap extends SecurityManager {
	final CountDownLatch exited = new CountDownLatch(1);
	volatile int status = -1;
	private final Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());

	static ExitTrap set() {
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		return trap;
	}

	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkPermission(Permission perm, Object context) {
	}

	@Override
	public void checkExit(int status) {
		if (exited.getCount() > 0) {
			this.status = status;
			exited.countDown();
		}
		throw new SecurityException("exit " + status);
	}

	boolean awaitExit() throws InterruptedException {
		if (!exited.await(10, TimeUnit.SECONDS)) {
			return false;
		}
		// the checker's thread goes on to exit again from report's catch: the trap stays until that thread has ended
		// and the service's own start thread ends before the next test
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ((thread instanceof HandlerThread && thread.getName().isEmpty()) || (!before.contains(thread) && thread.getName().startsWith("Thread-"))) {
				thread.join(10000);
			}
		}
		return true;
	}

	void remove() {
		System.setSecurityManager(null);
		ErrorHandler2.stop();
	}
}

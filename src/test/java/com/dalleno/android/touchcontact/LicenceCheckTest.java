package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;

import com.dalleno.android.stubs.licensing.LicensingServiceStandIn;
import com.dalleno.android.stubs.licensing.NativeBridgeStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Permission;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * J17: the licence check runs from the service's start (AppContextHolder.onCreate -> ErrorHandler2.start): LicenseChecker
 * binds the licensing service, asks it, LicenseCallback takes its answer (not licensed) to LicenseResultTask, the verifier
 * refuses, and ErrorHandler2.report ends the app with System.exit(0), which the test traps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeBridgeStandIn.class)
public class LicenceCheckTest {

	static final class ExitTrap extends SecurityManager {
		final CountDownLatch exited = new CountDownLatch(1);
		volatile int status = -1;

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
	}

	@Test
	public void notLicensedEndsTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LicensingServiceStandIn licensing = Robolectric.setupService(LicensingServiceStandIn.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LicensingServiceStandIn.class), licensing.onBind(new Intent()));
		NativeBridgeStandIn.verified.clear();

		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
			Robolectric.buildService(AppContextHolder.class).create();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue("the app did not exit", trap.exited.await(10, TimeUnit.SECONDS));
			// the checker's thread goes on to exit again from report's catch: the trap stays until that thread has ended
			// and the service's own start thread ends before the next test
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if ((thread instanceof HandlerThread && thread.getName().isEmpty()) || (!before.contains(thread) && thread.getName().startsWith("Thread-"))) {
					thread.join(10000);
				}
			}
		} finally {
			System.setSecurityManager(null);
			ErrorHandler2.stop();
		}
		assertEquals(0, trap.status);
		assertEquals(Collections.singletonList(app.getPackageName()), licensing.requests);
		assertEquals(Collections.singletonList(LicensingServiceStandIn.NOT_LICENSED), NativeBridgeStandIn.verified);
	}
}

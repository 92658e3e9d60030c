package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalleno.android.stubs.licensing.LicensingServiceStandIn;
import com.dalleno.android.stubs.licensing.NativeBridgeStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The licence check runs from the service's start (AppContextHolder.onCreate -> ErrorHandler2.start): LicenseChecker
 * binds the licensing service, asks it, LicenseCallback takes its answer (not licensed) to LicenseResultTask, the verifier
 * refuses, and ErrorHandler2.report ends the app with System.exit(0), which the test traps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeBridgeStandIn.class)
public class LicenceCheckTest {

	@Test
	public void notLicensedEndsTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LicensingServiceStandIn licensing = AppHost.attachLicensing(app);
		NativeBridgeStandIn.verified.clear();

		ExitTrap trap = ExitTrap.set();
		try {
			Robolectric.buildService(AppContextHolder.class).create();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue("the app did not exit", trap.awaitExit());
		} finally {
			trap.remove();
		}
		assertEquals(0, trap.status);
		assertEquals(Collections.singletonList(app.getPackageName()), licensing.requests);
		assertEquals(Collections.singletonList(LicensingServiceStandIn.NOT_LICENSED), NativeBridgeStandIn.verified);
	}
}

package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.dalleno.android.stubs.licensing.NativeBridgeStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as the launcher icon does: Robolectric builds the Application named in the manifest,
 * then SplashActivity is launched with the MAIN/LAUNCHER intent, and the app runs on through its own
 * code (permission step, service, main screen) with the stand-in Contacts provider filled from the
 * contacts file given as -Dcontacts=FILE (default stubs/contacts-sample.txt) and the licensing stand-in
 * serving the licence check, which refuses: the app ends (ErrorHandler2's exit, trapped). It writes the
 * screen it reached to target/screen.png (-Dscreen=FILE) and prints where it was.
 *
 *     mvn test -Dtest=StartApp -Dcontacts=stubs/contacts-sample.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = NativeBridgeStandIn.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		File contacts = new File(System.getProperty("contacts", "stubs/contacts-sample.txt"));
		File png = new File(System.getProperty("screen", "target/screen.png"));
		AppHost host = new AppHost(contacts);
		AppHost.attachLicensing(host.app);

		Intent launcher = new Intent(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		ExitTrap trap = ExitTrap.set();
		boolean ended;
		try {
			host.launch(SplashActivity.class, launcher);
			ended = trap.awaitExit();
		} finally {
			trap.remove();
		}

		Activity top = host.top();
		assertNotNull("no screen is open", top);
		boolean written = AppHost.writeScreen(png);
		System.out.println("contacts file: " + contacts.getPath());
		System.out.println("screen: " + top.getClass().getSimpleName()
				+ ", view " + ContactStore.currentCommand()
				+ ", service running " + TouchContactService.running
				+ ", contacts loaded " + ContactStore.contacts.size()
				+ ", rows listed " + ContactStore.intervals.size());
		System.out.println(written ? "picture of the screen: " + png.getPath() : "no picture: the screen has not been drawn");
		System.out.println(ended ? "licence refused: the app ended (exit " + trap.status + ")" : "the app did not end: no licence answer");
		host.shutDown();
	}
}

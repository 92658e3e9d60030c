/*
 * Stand-in for the native library that NativeBridge loads (System.loadLibrary of a hidden name), which cannot be had.
 * A Robolectric shadow of NativeBridge: nothing is loaded, and the licence verifier that LicenseChecker, LicenseResultTask
 * and ExitOrShowTask call, native int i(Context, int, String, String, String), always answers 0, whatever it is given.
 * ErrorHandler2.report takes 0 as the end of the check (the app exits); every other answer only plans the next check,
 * so this stand-in never lets the app pass. Register it with @Config(shadows = NativeBridgeStandIn.class).
 */
package com.dalleno.android.stubs.licensing;

import android.content.Context;

import com.dalleno.android.touchcontact.NativeBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeBridge.class)
public class NativeBridgeStandIn {

	/** What the verifier was asked: the response codes it was given, in order. */
	public static final java.util.List<Integer> verified = new java.util.concurrent.CopyOnWriteArrayList<Integer>();

	@Implementation
	protected static void __staticInitializer__() {
		// the library is not there to load
	}

	@Implementation
	public static int i(Context ctx, int responseCode, String versionCode, String signedData, String signature) {
		verified.add(responseCode);
		return 0;
	}
}

/*
 * Shared constants for the app, reached by implementing or referencing this interface. The string
 * constants are computed once, when the interface is first initialized, by decode helpers from the
 * companion library, so their values exist only at run time. The int groups are plain literals:
 * three timeouts, a zero "none" value and five ascending limits.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.activity.ActivityDelegate;
import com.dalleno.android.czlibrary.resolver.SdkVersion;
import com.dalleno.android.czlibrary.util.PointMath;

public interface AppConstants {

	String STRING_1 					= ActivityDelegate.decodeString("");
	String STRING_2 					= ActivityDelegate.decodeString("");
	String STRING_3 					= ActivityDelegate.decodeString("");
	String STRING_4 					= ActivityDelegate.decodeString("");
	String STRING_5 					= ActivityDelegate.decodeString("");
	String STRING_6 					= ActivityDelegate.decodeString("");
	String STRING_7 					= ActivityDelegate.decodeString("");
	String STRING_8 					= ActivityDelegate.decodeString("");
	String STRING_9 					= ActivityDelegate.decodeString("");
	String STRING_10				 	= ActivityDelegate.decodeString("");
	String STRING_11 					= ActivityDelegate.decodeString("");
	String STRING_12						= ActivityDelegate.decodeString("");
	String STRING_13						= ActivityDelegate.decodeString("");
	String STRING_14 					= ActivityDelegate.decodeString("");
	String STRING_15 					= ActivityDelegate.decodeString("");
	String STRING_16 					= ActivityDelegate.decodeString("");

	/**
	 * Timeouts rise in steps of 100, from 200 to 400; the code here does not give their unit.
	 */
	int KEY_TIMEOUT_200						= 200;
	int KEY_TIMEOUT_300						= 300;
	int KEY_TIMEOUT_400						= 400;

	/**
	 * Zero value kept apart from the timeout and limit groups.
	 */
	int KEY_NONE = 0;

	/**
	 * Limits in ascending order: 100, then 500 to 800 in steps of 100.
	 */
	int KEY_LIMIT_100 							= 100;
	int KEY_LIMIT_500 							= 500;
	int KEY_LIMIT_600 							= 600;
	int KEY_LIMIT_700 							= 700;
	int KEY_LIMIT_800 							= 800;

	/**
	 * A compile-time constant, so any branch tested on it is fixed for the whole build.
	 */
	public static final boolean DEBUG_ENABLED = false;
	public static final int VERSION_CODE = 210406050;

	/**
	 * The five preference keys alternate between two decoders: A, C and E come from PointMath, and
	 * B and D come from SdkVersion.
	 */
	public static final String PREF_KEY_A =
			PointMath.decodeString("");
	public static final String PREF_KEY_B =
			SdkVersion.decryptString("");
	public static final String PREF_KEY_C =
			PointMath.decodeString("");
	public static final String PREF_KEY_D =
			SdkVersion.decryptString("");
	public static final String PREF_KEY_E =
			PointMath.decodeString("");
}

package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.SdkVersion;
import com.dalleno.android.czlibrary.util.PointMath;

public final class AppConstants {
	public static final boolean DEBUG_ENABLED = false;
	public static final int VERSION_CODE = 210406050;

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

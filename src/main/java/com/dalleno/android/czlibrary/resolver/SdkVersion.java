/*
 * Exposes Android API level constants copied from Build.VERSION_CODES together with the running
 * device's level, so callers can write checks such as getSdkInt() >= LOLLIPOP. decryptString is a
 * static helper that uses neither.
 */
package com.dalleno.android.czlibrary.resolver;

import android.os.Build;

public class SdkVersion
{
	/**
	 * These are compile-time constants, so their values are inlined into callers when compiled;
	 * getSdkInt() is read at run time.
	 */
	public static final int FROYO = android.os.Build.VERSION_CODES.FROYO;
	public static final int ECLAIR_MR1 = android.os.Build.VERSION_CODES.ECLAIR_MR1;
	public static final int GINGERBREAD = android.os.Build.VERSION_CODES.GINGERBREAD;
	public static final int GINGERBREAD_MR1 = android.os.Build.VERSION_CODES.GINGERBREAD_MR1;
	public static final int HONEYCOMB = android.os.Build.VERSION_CODES.HONEYCOMB;
	public static final int ICE_CREAM_SANDWICH = android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	public static final int ICE_CREAM_SANDWICH_MR1 = android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
	public static final int JELLY_BEAN = android.os.Build.VERSION_CODES.JELLY_BEAN;
	public static final int JELLY_BEAN_MR1 = android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
	public static final int JELLY_BEAN_MR2 = android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
	public static final int KITKAT = android.os.Build.VERSION_CODES.KITKAT;
	public static final int KITKAT_WATCH = android.os.Build.VERSION_CODES.KITKAT_WATCH;
	public static final int LOLLIPOP = android.os.Build.VERSION_CODES.LOLLIPOP;
	public static int getSdkInt() { return android.os.Build.VERSION.SDK_INT;}

	// XOR-decodes a string from its end, alternating two keys
	public static String decryptString(Object string) {

		String s = (String)string;
		int length = s.length();
		char[] res = new char[length];
		for(int i = length-1;i>=0;i--) {
			// Same backwards walk as the other decryptString helpers, with 0x49 on the last char
			// and 0x69 on the one before it.
			res[i] = (char)(s.charAt(i)^0x49);if(--i<0) break;
			res[i] = (char)(s.charAt(i)^0x69);
		}
		return new String(res);
	}

}

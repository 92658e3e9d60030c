package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.StringUtils3;

/**
 * A numeric constant and an encoded string constant.<br>
 */
public class AppConstants2 {
	public static final int API_VERSION = 2020;
	public static final String NOTIFICATION_TAG = StringUtils3.decode((Object) "");
}

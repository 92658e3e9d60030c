package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.activity.ActivityDelegate;

import common.text.format.FormatPatterns;

/**
 * Encoded string keys, decoded when the class is loaded.
 */
class PrefKeys5
{
	static String SCHEME_ALPHA = FormatPatterns.decode((Object) "");
	static String SCHEME_BETA = ActivityDelegate.decodeString("");
}

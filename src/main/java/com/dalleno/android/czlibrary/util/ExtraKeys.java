/*
 * Holds one public constant, computed once at class load by MapLifecycleManager.decodeXor.
 */
package com.dalleno.android.czlibrary.util;

import com.dalleno.android.czlibrary.activity.MapLifecycleManager;

public final class ExtraKeys {

	public final static String TAG_VALUE = MapLifecycleManager
			.decodeXor("");
}

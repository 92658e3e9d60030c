/*
 * Holds one label string decoded by MapLifecycleManager.decodeXor when the class loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.activity.MapLifecycleManager;

class StringHolderB {
	static String label = MapLifecycleManager.decodeXor("");
}

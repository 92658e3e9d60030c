/*
 * Key strings computed at class load, plus a case-insensitive matcher against KEY_MATCH that
 * treats null as no match.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.PointMath;

public class KeyNames {
	/**
	 * SDK level 5 or above takes the ToastUtil decoder; lower levels take PointMath.
	 */
	static String KEY_BY_SDK=
			SettingsLoader.sdkLevel>=5?
					ToastUtil.decodeString((Object)""):
						PointMath.decode("");
	static String KEY_MATCH=ToastUtil.decodeString((Object)"");
	static String KEY_ALT=PointMath.decode("");
	static String KEY_EXTRA=ToastUtil.decodeString((Object)"");
	
	static boolean matchesKey(String key) {
		if(key==null){
			return false;
		}
		return key.equalsIgnoreCase(KEY_MATCH);
	}
}

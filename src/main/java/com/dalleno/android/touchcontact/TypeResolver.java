/*
 * Maps a type string to a numeric code by comparing it with two keys computed at class load.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.SlideAnimations;

final class TypeResolver {
	static final int CODE_NONE=-1;
	static final int CODE_INVALID=-2;
	private static String KEY_FIRST=SlideAnimations.decodeString("");
	private static String KEY_SECOND=SafeRunner.decodeString("");

	/**
	 * Exact, case-sensitive match: KEY_FIRST gives 5 and KEY_SECOND gives 3. Null, empty or any
	 * other string gives 0, so neither CODE_NONE nor CODE_INVALID is ever returned.
	 */
	static int classify(String type) {
		int code=0;
		if(type==null||type.length()<=0)
			return code;
		if(type.equals(KEY_FIRST)){
			return 5;
		}
		if(type.equals(KEY_SECOND)){
			return 3;
		}
		return code;
	}
}

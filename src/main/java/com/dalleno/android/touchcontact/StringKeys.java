/*
 * Two static strings set at class load, one from BaseResponse.unscramble and one from
 * ProgressHelper.decodeString.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.widget.ProgressHelper;
import com.dalleno.android.czlibrary.request.body.BaseResponse;

final class StringKeys {
	static String keyA, keyB;
	static {
		keyA = BaseResponse.unscramble("");
		keyB = ProgressHelper.decodeString("");
	}
}

/*
 * Holds the int constant 0 and a label string produced by BaseRequest.unscramble when the class
 * loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.request.task.BaseRequest;

final  class IntConstantHolderZero {
	static final int ZERO = 0;
	static String label = BaseRequest.unscramble("");
}

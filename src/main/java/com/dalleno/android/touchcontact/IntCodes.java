/*
 * Int constants zero through four, each named by its value.
 */
package com.dalleno.android.touchcontact;

class IntCodes {
	static final int THREE = 3;
	static final int FOUR = 4;
	static final int TWO = 2;
	static final int ZERO = 0;
	static final int ONE = 1;
}

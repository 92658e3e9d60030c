/*
 * Holds the byte constants 0 through 3, each named after its value.
 */
package com.dalleno.android.touchcontact;

final class ByteCodesZeroToThree {
	static final byte CODE_TWO = 2;
	static final byte CODE_THREE = 3;
	static final byte CODE_ONE = 1;
	static final byte CODE_ZERO = 0;
}

/*
 * Holds the byte constants 0 through 5, each named after its value and declared out of order.
 */
package com.dalleno.android.touchcontact;

final class ByteCodesZeroToFive {
	static final byte CODE_FOUR = 4;
	static final byte CODE_FIVE = 5;
	static final byte CODE_THREE = 3;
	static final byte CODE_ONE = 1;
	static final byte CODE_TWO = 2;
	static final byte CODE_ZERO = 0;
}

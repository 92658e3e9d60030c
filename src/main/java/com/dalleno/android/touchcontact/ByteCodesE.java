/*
 * Holds the byte constants 0, 1 and 2, each named after its value.
 */
package com.dalleno.android.touchcontact;

class ByteCodesE {
	static final byte CODE_ONE = 1;
	static final byte CODE_ZERO = 0;
	static final byte CODE_TWO = 2;
}

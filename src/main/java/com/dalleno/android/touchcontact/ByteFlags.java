/*
 * Byte constants zero through five, each named by its own value.
 */
package com.dalleno.android.touchcontact;

final class ByteFlags {
	static final byte FOUR = 4;
	static final byte FIVE = 5;
	static final byte THREE = 3;
	static final byte ONE = 1;
	static final byte TWO = 2;
	static final byte ZERO = 0;
}

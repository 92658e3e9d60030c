/*
 * Byte constants zero through ten, each named by its own value and declared in mixed order.
 */
package com.dalleno.android.touchcontact;

final class ProviderFlags {
	static final byte FOUR = 4;
	static final byte ONE = 1;
	static final byte NINE = 9;
	static final byte TWO = 2;
	static final byte THREE = 3;
	static final byte TEN = 10;
	static final byte EIGHT = 8;
	static final byte SIX = 6;
	static final byte SEVEN = 7;
	static final byte FIVE = 5;
	static final byte ZERO = 0;
}

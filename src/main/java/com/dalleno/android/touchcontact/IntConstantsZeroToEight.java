package com.dalleno.android.touchcontact;

/**
 * Holds the int constants 0 through 8, each named after its value and declared in no particular
 * order.
 */
final class IntConstantsZeroToEight {
	static final int VALUE_TWO = 2;
	static final int VALUE_SEVEN = 7;
	static final int VALUE_ZERO = 0;
	static final int VALUE_ONE = 1;
	static final int VALUE_EIGHT = 8;
	static final int VALUE_SIX = 6;
	static final int VALUE_FOUR = 4;
	static final int VALUE_FIVE = 5;
	static final int VALUE_THREE = 3;
}

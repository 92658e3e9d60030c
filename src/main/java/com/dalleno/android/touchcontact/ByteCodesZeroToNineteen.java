/*
 * Holds the byte constants 0 through 19, one per value, each named after its number. Because every
 * name spells out its value, changing a value would leave its name wrong, so a different code is
 * better added as a new constant than made by editing an existing one.
 */
package com.dalleno.android.touchcontact;

final class ByteCodesZeroToNineteen {
	static final byte CODE_FOUR = 4;
	static final byte CODE_FIVE = 5;
	static final byte CODE_ONE = 1;
	static final byte CODE_TWO = 2;
	static final byte CODE_THREE = 3;

	static final byte CODE_ZERO = 0;

	static final byte CODE_SEVEN = 7;
	static final byte CODE_SIX = 6;

	static final byte CODE_EIGHT = 8;

	static final byte CODE_NINE = 9;

	static final byte CODE_TEN = 10;

	static final byte CODE_ELEVEN = 11;

	static final byte CODE_TWELVE = 12;

	static final byte CODE_THIRTEEN = 13;

	static final byte CODE_FOURTEEN = 14;

	static final byte CODE_FIFTEEN = 15;

	static final byte CODE_SIXTEEN = 16;

	static final byte CODE_SEVENTEEN = 17;

	static final byte CODE_EIGHTEEN = 18;

	static final byte CODE_NINETEEN = 19;
}

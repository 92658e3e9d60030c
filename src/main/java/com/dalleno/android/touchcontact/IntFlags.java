/*
 * Int constants for single bits 1 through 64; the private constructor prevents instances.
 */
package com.dalleno.android.touchcontact;

final class IntFlags {
	static final int ONE = 1;
	static final int THIRTY_TWO = 32;
	static final int SIXTY_FOUR = 64;
	static final int SIXTEEN = 16;
	static final int FOUR = 4;
	static final int EIGHT = 8;
	static final int TWO = 2;

	private IntFlags() {
	}
}

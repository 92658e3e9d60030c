package com.dalleno.android.touchcontact;

/**
 * Holds the ten single-bit int masks 1 through 512; each is a distinct power of two, so any set of
 * them combines with | and tests with & without overlap.
 */
final class IntFlagConstants {
	static final int FLAG_8 = 8;
	static final int FLAG_1 = 1;
	static final int FLAG_256 = 256;
	static final int FLAG_2 = 2;
	static final int FLAG_4 = 4;
	static final int FLAG_512 = 512;
	static final int FLAG_128 = 128;
	static final int FLAG_32 = 32;
	static final int FLAG_64 = 64;
	static final int FLAG_16 = 16;
}

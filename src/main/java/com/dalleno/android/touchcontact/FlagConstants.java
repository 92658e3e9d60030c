/*
 * Bit mask constants 16, 8 and 4; the private constructor prevents instances.
 */
package com.dalleno.android.touchcontact;

final class FlagConstants {

	static final int FLAG_MASK_16 = 16;
	static final int FLAG_MASK_8 = 8;
	static final int FLAG_MASK_4 = 4;

	private FlagConstants() {
		// Hide constructor
	}

}

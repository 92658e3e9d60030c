package com.dalleno.android.touchcontact;

/**
 * Supplies a {@code 0} byte value.
 */
class ZeroByteSupplier {
	
	  static byte zero() { return 0; }
}

/*
 * Byte phase codes 1 and 2, with 0 meaning no phase.
 */
package com.dalleno.android.touchcontact;

final class Phases {
	static final byte PHASE_ONE=(byte)1; // 1
	static final byte PHASE_TWO=(byte)2; // 2
	static final byte PHASE_NONE=(byte)0; // 0
}

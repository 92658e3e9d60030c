/*
 * Byte result codes one to three, with zero as a separate code.
 */
package com.dalleno.android.touchcontact;

final class ResultCodes {
	static final byte CODE_ONE=(byte)1; // 1
	static final byte CODE_TWO=(byte)2; // 2
	static final byte CODE_THREE=(byte)3; // 3
	static final byte CODE_ZERO=(byte)0; // 0
}

/*
 * Byte codes for action kinds one to six, with zero meaning no kind.
 */
package com.dalleno.android.touchcontact;

class ActionKinds {
	static final byte KIND_ONE=(byte)1;// 1
	static final byte KIND_TWO=(byte)2;// 2
	static final byte KIND_THREE=(byte)3;// 3
	static final byte KIND_FOUR=(byte)4;// 4
	static final byte KIND_FIVE=(byte)5;// 5
	static final byte KIND_SIX=(byte)6;// 6
	static final byte KIND_NONE=(byte)0;// 0
}

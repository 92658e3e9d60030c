/*
 * Byte state codes: 1 on, 2 off, 0 none.
 */
package com.dalleno.android.touchcontact;

class StateCodes {
	static final byte STATE_ON=(byte)1;// 1
	static final byte STATE_OFF=(byte)2;// 2
	static final byte STATE_NONE=(byte)0;// 0
}

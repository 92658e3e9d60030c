/*
 * Ten int constants, each a single bit from 1 up to 512, so they combine with OR and test with
 * AND.
 */
package com.dalleno.android.touchcontact.render;

final class InputFlags {
	static final int flag1 = 1;
	static final int flag2 = 2;
	static final int flag4 = 4;
	static final int flag8 = 8;
	static final int flag16 = 0x00000010;
	static final int flag32 = 0x00000020;
	static final int flag64 = 0x00000040;
	static final int flag128 = 0x00000080;
	static final int flag256 = 0x000000100;
	static final int flag512 = 0x00000200;
}

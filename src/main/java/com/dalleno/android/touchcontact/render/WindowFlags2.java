/*
 * Twenty-three int bit-flag constants, each a single set bit named by its decimal value, for
 * combining with OR and testing with AND. Values 262144 and 2097152 have no constant, so not every
 * bit from 1 to 16777216 is covered.
 */
package com.dalleno.android.touchcontact.render;

final class WindowFlags2 {
	static final int flag1 = 0x00000001;
	static final int flag2 = 0x00000002;
	static final int flag4 = 0x00000004;
	static final int flag8 = 0x00000008;
	static final int flag16 = 0x00000010;
	static final int flag32 = 0x00000020;
	static final int flag64 = 0x00000040;
	static final int flag128 = 0x00000080;
	static final int flag256 = 0x00000100;
	static final int flag512 = 0x00000200;
	static final int flag1024 = 0x00000400;
	static final int flag2048 = 0x00000800;
	static final int flag4096 = 0x00001000;
	static final int flag8192 = 0x00002000;
	static final int flag16384 = 0x00004000;
	static final int flag32768 = 0x00008000;
	static final int flag65536 = 0x00010000;
	static final int flag131072 = 0x00020000;
	static final int flag524288 = 0x00080000;
	static final int flag1048576 = 0x00100000;
	static final int flag4194304 = 0x00400000;
	static final int flag8388608 = 0x00800000;
	static final int flag16777216 = 0x01000000;
}

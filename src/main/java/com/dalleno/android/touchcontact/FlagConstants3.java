/*
 * Each constant has exactly one bit set, equal to the number in its name, so any combination of
 * them forms a distinct bit mask.
 */
package com.dalleno.android.touchcontact;

final class FlagConstants3
{
	/**
	 * For example, FLAG_1 | FLAG_16 gives 0x11, which is 17, and each flag can be recovered from
	 * it with a bitwise AND.
	 */
	static final int	FLAG_1			= 0x0001;
	static final int	FLAG_2			= 0x0002;
	static final int	FLAG_4			= 0x0004;
	static final int	FLAG_16			= 0x0010;
	static final int	FLAG_32			= 0x0020;
	static final int	FLAG_64			= 0x0040;
	static final int	FLAG_128		= 0x0080;
	static final int	FLAG_256		= 0x0100;
	static final int	FLAG_512		= 0x0200;
	static final int	FLAG_1024		= 0x0400;
	static final int	FLAG_2048		= 0x0800;
	static final int	FLAG_4096		= 0x1000;
	static final int	FLAG_8192		= 0x2000;
	static final int	FLAG_16384		= 0x4000;
	static final int	FLAG_32768		= 0x8000;
	static final int	FLAG_65536		= 0x10000;
	static final int	FLAG_131072		= 0x20000;
	static final int	FLAG_524288		= 0x80000;
	static final int	FLAG_1048576	= 0x100000;
	static final int	FLAG_4194304	= 0x400000;
	static final int	FLAG_8388608	= 0x800000;
	static final int	FLAG_16777216	= 0x1000000;
}

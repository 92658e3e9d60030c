/*
 * Defines three byte-valued kind codes: 0, 1 and 2.
 */
package com.dalleno.android.touchcontact;

final class KindConstants
{
	static final byte	KIND_0	= 0;
	static final byte	KIND_2	= 2;
	static final byte	KIND_1	= 1;
}

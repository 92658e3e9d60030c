/*
 * Short constants 0, 16, 32 and 240, named by their values.
 */
package com.dalleno.android.touchcontact;

class ShortConstants {
	static final short THIRTY_TWO = 32;
	static final short TWO_HUNDRED_FORTY = 240;
	static final short SIXTEEN = 16;
	static final short ZERO = 0;
}

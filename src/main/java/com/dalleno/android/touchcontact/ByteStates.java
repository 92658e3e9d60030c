package com.dalleno.android.touchcontact;

class ByteStates {

	static final byte MODE_NONE = 0;
	
	static final byte MODE_SET = 1;
}

/*
 * Flag getter that returns 0 regardless of any settings.
 */
package com.dalleno.android.touchcontact;

class NoFlag {
	
	static byte getNoFlag() {
		return (byte)0;
	}
}

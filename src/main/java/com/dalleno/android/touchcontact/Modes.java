/*
 * Byte state codes: 1 and 2 for the two states, 0 for none.
 */
package com.dalleno.android.touchcontact;

final class Modes {
	static final byte FIRST_STATE=1;
	static final byte SECOND_STATE=2;
	static final byte NO_STATE=0;
}

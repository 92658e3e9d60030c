/*
 * Holds one char constant, (char) -1, which is 0xFFFF, that is 65535.
 */
package com.dalleno.android.touchcontact;

final class CharSentinel {
	static final char VALUE = (char) -1;
}

package com.dalleno.android.czlibrary.widget;

/**
 * A class that provides a Character - Integer pair.
 *
 */
final class CharIntPair {
	/**
	 * Both fields are final, so a pair never changes after construction.
	 */
	final char key;
	final int index;

	CharIntPair(char key, int index) {
		this.key = key;
		this.index = index;
	}
}

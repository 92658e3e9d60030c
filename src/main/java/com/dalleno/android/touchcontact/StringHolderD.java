/*
 * Holds one label string produced by EventLoader.decodeText when the class loads.
 */
package com.dalleno.android.touchcontact;

class StringHolderD {
	static String label = EventLoader.decodeText("");
}

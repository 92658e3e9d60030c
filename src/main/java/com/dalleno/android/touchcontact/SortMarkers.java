package com.dalleno.android.touchcontact;

/**
 * Account label sorted before all others (SortFlags.compareLabels).
 * Its text is hidden (a decoder call).
 */
final class SortMarkers {
	static String FIRST_MARKER = TextDecoder.decode("");
}

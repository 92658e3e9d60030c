package com.dalleno.android.touchcontact;

/**
 * Account label sorted before all others (SortFlags.compareLabels).
 * Its text is hidden in the first commit and stays empty here.
 */
final class SortMarkers {
	static String FIRST_MARKER = "";
}

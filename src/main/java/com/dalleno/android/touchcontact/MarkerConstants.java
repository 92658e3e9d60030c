package com.dalleno.android.touchcontact;

/**
 * Account type that marks a deleted account's entry (CacheEntry.classify).
 * Its text is hidden in the first commit and stays empty here.
 */
final class MarkerConstants {
	static String deletedMarker = "";
}

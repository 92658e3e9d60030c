package com.dalleno.android.touchcontact;

/**
 * Account type that marks a deleted account's entry (CacheEntry.classify).
 * Its text is hidden (a decoder call).
 */
final class MarkerConstants {
	static String deletedMarker = TextDecoder.decode("");
}

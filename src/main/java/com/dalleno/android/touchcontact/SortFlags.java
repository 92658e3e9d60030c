/*
 * Keeps a two-bit flag set, a last time and a last index (both -1 until set) and a CacheEntry
 * owner, plus a static label-then-name ordering. The constructor sets both bits, so a new instance
 * starts with flags equal to 3.
 */
package com.dalleno.android.touchcontact;

class SortFlags {

	int flags;
	long lastTime = -1;
	int lastIndex = -1;
	CacheEntry owner;

	SortFlags() {
		setFlagBit1(true);
		setFlagBit2(true);
	}

	final void setFlagBit2(boolean b) {
		// Sets or clears mask 2 without touching other bits.
		flags = b ? flags | 2 : flags & ~2;
	}

	final boolean isFlagBit2() {
		return (flags & 2) != 0;
	}

	final void setFlagBit1(boolean b) {
		flags = b ? flags | 1 : flags & ~1;
	}

	final boolean isFlagBit1() {
		return (flags & 1) != 0;
	}

	/**
	 * Labels equal ignoring case fall through to the name comparison; otherwise fixed labels come
	 * first in the priority FIRST_MARKER, Settings2.seed, ContactKeys.addressKey,
	 * SettingsLoader.extraLabel, then any search key, and only after those does plain
	 * case-insensitive label order decide.
	 */
	static int compareLabels(String n1, String l1, String n2, String l2) {
		int result = l1.compareToIgnoreCase(l2);
		if (result != 0) {
			// FIRST_MARKER is matched case-sensitively, while the other fixed labels are matched
			// ignoring case.
			if (l1.equals(SortMarkers.FIRST_MARKER)) {
				return -1;
			} else if (l2.equals(SortMarkers.FIRST_MARKER)) {
				return 1;
			} else if (l1.equalsIgnoreCase(Settings2.seed)) {
				return -1;
			} else if (l2.equalsIgnoreCase(Settings2.seed)) {
				return 1;
			} else if (l1.equalsIgnoreCase(ContactKeys.addressKey)) {
				return -1;
			} else if (l2.equalsIgnoreCase(ContactKeys.addressKey)) {
				return 1;
			} else if (l1.equalsIgnoreCase(SettingsLoader.extraLabel)) {
				return -1;
			} else if (l2.equalsIgnoreCase(SettingsLoader.extraLabel)) {
				return 1;
			} else if (SearchKeys.isSearchKey(l1)) {
				return -1;
			} else if (SearchKeys.isSearchKey(l2)) {
				return 1;
			}
			return result;
		}
		// if labels are the same then just compare names
		result = n1.compareToIgnoreCase(n2);
		if (result != 0) {
			return result;
		}
		// if names are the same ignoring case then compare case-sensitive names
		return n1.compareTo(n2);
	}
}

package com.dalleno.android.touchcontact;

import java.util.Comparator;

class PfComparator implements Comparator {

	public int comparePf(CacheEntry n1, CacheEntry n2) {
		if (n1 == n2) {
			return 0;
		}

		if (n1.isDeleted()) {
			if (n2.isDeleted()) {
				// Both flagged: compare by name
			} else {
				return -1;
			}
		} else if (n2.isDeleted()) {
			return 1;
		} else if (n1.isDirty()) {
			if (n2.isDirty()) {
				// Both flagged: compare by name
			} else {
				return -1;
			}
		} else if (n2.isDirty()) {
			return 1;
		} else if (n1.isSynced()) {
			if (n2.isSynced()) {
				// Both flagged: compare by name
			} else {
				return -1;
			}
		} else if (n2.isSynced()) {
			return 1;
		} else if (n1.isPrivate()) {
			if (n2.isPrivate()) {
				// Both flagged: compare by name
			} else {
				return -1;
			}
		} else if (n2.isPrivate()) {
			return 1;
		} else if (n1.isLocked()) {
			if (n2.isLocked()) {
				// Both flagged: compare by name
			} else {
				return -1;
			}
		} else if (n2.isLocked()) {
			return 1;
		} else { // None of above marks
			if (!n1.number.equalsIgnoreCase(n2.number)) { // Numbers are different
				return n1.number.compareTo(n2.number);
			}
		}

		// Compare names; if names are the same ignoring case then compare case-sensitive names.
		int result = n1.name.compareToIgnoreCase(n2.name);
		if (result != 0) {
			return result;
		}
		return n1.name.compareTo(n2.name);
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return comparePf((CacheEntry) arg0, (CacheEntry) arg1);
	}
}

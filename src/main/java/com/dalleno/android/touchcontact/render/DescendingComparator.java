/*
 * Orders ContactItem objects by increasing index field; equal indexes compare as 0. compare casts
 * both arguments, so any other type throws ClassCastException.
 */
package com.dalleno.android.touchcontact.render;

import java.util.Comparator;

class DescendingComparator implements Comparator {

	public DescendingComparator() {
	}

	public int compareValues(ContactItem object1, ContactItem object2) {

		if (object2.index < object1.index) {
			return 1;
		} else if (object2.index > object1.index) {
			return -1;
		} else {
			return 0;
		}
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareValues((ContactItem) lhs, (ContactItem) rhs);
	}
}

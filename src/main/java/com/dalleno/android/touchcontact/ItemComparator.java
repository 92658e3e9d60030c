/*
 * Orders ItemState2 objects ascending by their long extra field.
 */
package com.dalleno.android.touchcontact;

import java.util.Comparator;

class ItemComparator implements Comparator {

	public int compareItems(ItemState2 a, ItemState2 b) {
		long ea = a.extra;
		long eb = b.extra;
		// Explicit comparisons instead of subtracting the longs keep large values from overflowing
		// the int result.
		if (eb < ea) {
			return 1;
		}
		if (ea < eb) {
			return -1;
		}
		return 0;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// Arguments that are not ItemState2 throw ClassCastException.
		return compareItems((ItemState2) arg0, (ItemState2) arg1);
	}

}

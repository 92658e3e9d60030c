/*
 * Orders items by range overlap using index and end. One item is smaller only when it ends before
 * the other begins, and overlapping ranges compare equal: [5,9] against [1,4] gives 1, and against
 * [8,12] gives 0.
 */
package com.dalleno.android.touchcontact;

class IntervalItem extends ItemState2 implements Comparable<IntervalItem> {
	int recordIndex;

	public IntervalItem() {
	}

	public int compareRange(IntervalItem other) {
		if(other.end<index)
			return 1;
		if(end<other.index)
			return -1;
		return 0;
	}

	@Override
	public int compareTo(IntervalItem o) {
		return compareRange(o);
	}
}

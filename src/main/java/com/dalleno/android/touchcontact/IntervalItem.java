package com.dalleno.android.touchcontact;

class IntervalItem extends ItemState2 implements Comparable<IntervalItem> {
	public IntervalItem() {
	}

	public int compareRange(IntervalItem other) {
		if(other.count<index)
			return 1;
		if(count<other.index)
			return -1;
		return 0;
	}

	@Override
	public int compareTo(IntervalItem o) {
		return compareRange(o);
	}
}

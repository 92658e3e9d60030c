package com.dalleno.android.touchcontact;

class ExtendedState extends Coordinate {
	
	TimeSpan listA = new TimeSpan();
	TimeSpan listB = new TimeSpan();
	
	@Override
	ExtendedState newInstance() {
		return new ExtendedState();
	}
}

/*
 * A Coordinate subclass with two extra Duration fields; newInstance is overridden to create this
 * subtype.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;

class ExtendedState extends Coordinate {
	
	Duration listA = new Duration();
	Duration listB = new Duration();
	
	@Override
	ExtendedState newInstance() {
		return new ExtendedState();
	}
}

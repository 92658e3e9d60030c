/*
 * A plain mutable record of flag and mode bytes, two doubles, a Duration and a char, with
 * primitives starting at zero.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;

class StateRecord {
	byte flagByte = 0;
	Duration buffer = new Duration();
	double valueA = 0.0;
	double valueB = 0.0;
	byte modeByte = 0;
	char marker = '\00';

	public StateRecord() {}
}

package com.dalleno.android.touchcontact;

class StateRecord {
	byte flagByte = 0;
	TimeSpan buffer = new TimeSpan();
	double valueA = 0.0;
	double valueB = 0.0;
	byte modeByte = 0;
	char marker = '\00';

	public StateRecord() {}
}

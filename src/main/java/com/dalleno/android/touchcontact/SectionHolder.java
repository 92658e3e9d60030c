package com.dalleno.android.touchcontact;

class SectionHolder
{
	SectionHolder(final byte kind)
	{
		this.kind = kind;
		state = '\u0001';
		contactBuffer = new Coordinate();
		section = null;
		entry = null;
		label = null;
	}

	byte kind;
	char state;
	Coordinate contactBuffer;
	ExtendedState section;
	FlagCopy entry;
	String label;
}

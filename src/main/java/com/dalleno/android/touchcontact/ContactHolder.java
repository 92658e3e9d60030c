/*
 * Holds a Launcher reference and two byte state constants.
 */
package com.dalleno.android.touchcontact;

class ContactHolder
{
	static final byte	STATE_0		= 0;
	static final byte	STATE_1		= 1;
	final Launcher		launcher;

	ContactHolder(Launcher launcher)
	{
		this.launcher = launcher;
	}

}

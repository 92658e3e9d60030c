package com.dalleno.android.touchcontact.render;

/**
 * Final container for common on and off values
 *
 */
final class Flags {
	/** off */
	static final byte flagOff			= (byte) 0;
	
	/** on */
	static final byte flagOn			= (byte) 1;
	
}

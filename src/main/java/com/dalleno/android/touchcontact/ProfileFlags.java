/*
 * Three byte mode codes, 0 to 2, for none, read and write.
 */
package com.dalleno.android.touchcontact;

class ProfileFlags
{
	final static byte MODE_NONE = 0;
	final static byte MODE_READ = 1;
	final static byte MODE_WRITE = 2;
}

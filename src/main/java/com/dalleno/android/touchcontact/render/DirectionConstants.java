/*
 * Two byte constants, zero and one, with no other members.
 */
package com.dalleno.android.touchcontact.render;

class DirectionConstants {
	static final byte zero = 0;
	static final byte one = 1;

}

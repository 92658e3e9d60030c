/*
 * Six byte constants holding zero through five, with no other members.
 */
package com.dalleno.android.touchcontact.render;

final class LayoutConstants {
	static final byte zero = 0;
	static final byte one = 1;
	static final byte two = 2;
	static final byte three = 3;
	static final byte four = 4;
	static final byte five = 5;
}

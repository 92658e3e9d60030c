/*
 * Four byte constants holding zero through three, with no other members.
 */
package com.dalleno.android.touchcontact.render;

final class SizeConstants {
	static final byte zero = 0;
	static final byte one = 1;
	static final byte two = 2;
	static final byte three = 3;
}

/*
 * Three byte constants holding zero through two, with no other members.
 */
package com.dalleno.android.touchcontact.render;

final class StateConstants {
	static final byte zero = 0;
	static final byte one = 1;
	static final byte two = 2;
}

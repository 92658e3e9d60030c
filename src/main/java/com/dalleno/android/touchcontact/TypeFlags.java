/*
 * Byte constants zero and one, named by their values.
 */
package com.dalleno.android.touchcontact;

class TypeFlags {
	static final byte ZERO = 0;
	static final byte ONE = 1;
}

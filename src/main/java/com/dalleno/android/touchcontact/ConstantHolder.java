/*
 * Holds one int constant with the value 4; the private constructor prevents instances.
 */
package com.dalleno.android.touchcontact;

final class ConstantHolder {
	private ConstantHolder() {}
	static final int FOUR = 4;
	
}

/*
 * Keeps a fixed reference to its owning BoardScreen and byte constants for zero through six.
 */
package com.dalleno.android.touchcontact.render;

class ContextHolderA {
	final BoardScreen owner;
	static final byte zero = 0, one = 1, two = 2, three = 3, 
			four = 4, five = 5, six = 6;
	
	ContextHolderA(BoardScreen boardScreen) {
		owner = boardScreen;
	}

}

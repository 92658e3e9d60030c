/*
 * Keeps a fixed reference to its owning BoardScreen and byte constants zero through five.
 */
package com.dalleno.android.touchcontact.render;

class ContextHolderB {
	static final byte zero = 0, one = 1, two = 2, three = 3, four = 4, five = 5;
	final BoardScreen owner;

	ContextHolderB(BoardScreen boardScreen) {
		owner = boardScreen;
	}
}

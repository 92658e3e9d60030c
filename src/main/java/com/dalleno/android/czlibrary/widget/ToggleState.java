/*
 * Int constants for a toggle's two states, with the same values as ToggleMode.
 */
package com.dalleno.android.czlibrary.widget;

public final class ToggleState {
	public static final int off = 0;
	public static final int on = 1;
}

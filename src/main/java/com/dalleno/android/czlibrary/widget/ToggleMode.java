/*
 * Holds int constants naming the two states of a basic toggle.
 */
package com.dalleno.android.czlibrary.widget;

/**
 * Basic state toggle.
 *
 */
public final class ToggleMode {
	public static final int off = 0;
	public static final int on = 1;
}

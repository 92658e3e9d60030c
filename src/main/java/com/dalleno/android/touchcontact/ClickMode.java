package com.dalleno.android.touchcontact;

/**
 * The kind of the touch on the main screen now being handled: TAP (put down and lifted in place)
 * or DRAG (moved). CanvasSurface sets it from its MotionEvents.
 */
final class ClickMode {
	static final int NONE = 0;
	static final int TAP = 1;
	static final int DRAG = 2;
	private static volatile int mode = NONE;

	private ClickMode() {
	}

	static int current() {
		return mode;
	}

	static void set(int value) {
		mode = value;
	}
}

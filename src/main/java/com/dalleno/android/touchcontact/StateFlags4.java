/*
 * ProgressActivity lifecycle states: onDestroy sets 0, onCreate 1, onResume 2, window attachment
 * 3.
 */
package com.dalleno.android.touchcontact;

class StateFlags4 {
	final static byte STATE_IDLE = 0;
	final static byte STATE_STARTED = 1;
	final static byte STATE_SHOWN = 2;
	final static byte STATE_DONE = 3;
}

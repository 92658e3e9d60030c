/*
 * Ends the whole process with the given status; the call does not return normally.
 */
package com.dalleno.android.touchcontact;

class ProcessExiter {
    static void exitWith(final int status) {
		System.exit(status);
    }
}

package com.dalleno.android.touchcontact;

/**
 * Three callbacks a player reports through; only onError declares a checked exception.
 */
public interface PlayerCallback {

	void onError(boolean session) throws Exception;

	void onStop();

	void onStateChange(boolean failed);

}

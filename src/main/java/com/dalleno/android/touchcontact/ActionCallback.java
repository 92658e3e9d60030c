/*
 * Action contract: a load step that may throw, an enable toggle and a reset.
 */
package com.dalleno.android.touchcontact;

public interface ActionCallback {

	void load() throws Exception;
	
	void setEnabled(boolean status);
	
	void reset();
	
}

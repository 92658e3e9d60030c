package com.dalleno.android.touchcontact.render;

/**
 * Interface for object taking code in
 *
 */
interface TaskSubmitter {

	public void submit(Runnable code);
	
}

/*
 * Adapts a TaskSubmitter call into BoardScreen.handleSlot on the target, entry and slot captured
 * at construction, discarding any exception that call throws.
 */
package com.dalleno.android.touchcontact.render;

/**
 * Executor runner
 *
 */
class TaskRunner implements TaskSubmitter {
	
	
	final BoardScreen owner;
	final SortableEntry target;
	final ItemSlot entry;
	
	final int slot;
	
	
	TaskRunner(BoardScreen owner, SortableEntry target, ItemSlot entry, int slot) {
		this.owner	= owner;
		this.target	= target;
		this.entry	= entry;
		this.slot	= slot;
	}
	
	@Override
	public void submit(Runnable code) {
		try {
			BoardScreen.handleSlot(target,entry,slot);
		} catch (Exception e) {
			//ignored
		}
	}

}

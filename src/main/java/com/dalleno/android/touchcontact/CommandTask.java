package com.dalleno.android.touchcontact;

/**
 * Posted by TouchController.postCommand: switches the main screen to the given screen.
 */
final class CommandTask implements StepListener {
	final CommandType command;

	CommandTask(CommandType command) {
		this.command = command;
	}

	@Override
	public void onStep(LockHandle lock) {
		TouchController.lockState.lock();
		try {
			TouchController.switchMode(command);
		} finally {
			TouchController.lockState.unlock();
		}
	}
}

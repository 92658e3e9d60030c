/*
 * A ResultCallback that takes TouchController.lockState and, when a task is posted and
 * ContactStore's command state allows it, attaches DbSession to that lock and calls
 * TouchController.runTimedAction with the stored mode, delay and code. finish clears taskPosted,
 * reloads the current state and releases the lock.
 */
package com.dalleno.android.touchcontact;

final class EndOfFlowCallback implements ResultCallback {

	final CommandType mode;
	final long delay;
	final byte code;

	EndOfFlowCallback(CommandType mode, long delay, byte code) {
		this.mode = mode;
		this.delay = delay;
		this.code = code;
	}

	@Override
	public void execute(LockHandle session) throws Exception {
		// The lock taken here is released in finish, which RetryTimerTask calls after execute even
		// when execute throws.
		TouchController.lockState.lock();
		// Because && short-circuits, nextCommand(CommandType.LOAD) is called only when a task is
		// posted and the current command is ACTIVE.
		if (TouchController.taskPosted && ContactStore.getCommand() == CommandType.ACTIVE && ContactStore.nextCommand(CommandType.LOAD) == CommandType.SELECT) {
			DbSession.attach(DbSession.session, TouchController.lockState);
			TouchController.runTimedAction(mode, delay, code);
		}
	}

	@Override
	public void onError(Exception ex, LockHandle session) {
	}

	@Override
	public void finish(LockHandle session, boolean error) {
		TouchController.taskPosted = false;
		TouchController.reloadCurrent();
		TouchController.lockState.unlock2();
	}
}

/*
 * Runs a posted sync task under TouchController.lockState. execute takes the lock and, only when a
 * task is posted and the command is IDLE, moves the state stack through PREPARE to RUNNING and
 * flushes the index. finish clears the posted flag, reloads and unlocks. onError moves a RUNNING
 * command back to IDLE.
 */
package com.dalleno.android.touchcontact;

final class SyncCallback implements ResultCallback {

    @Override
    public void execute(LockHandle handle) throws Exception {
        TouchController.lockState.lock();

        CommandType currentCommand = ContactStore.currentCommand();

        if (TouchController.taskPosted && currentCommand == CommandType.IDLE) {
            ContactStore.pushState(0);
            ContactStore.replaceState(CommandType.PREPARE);
            // The push order gives the stack PREPARE, then RUNNING as the current command.
            ContactStore.pushState(CommandType.PREPARE);
            ContactStore.pushState(CommandType.RUNNING);
            DbSession.release(TouchController.lockState);
            ContactStore.resetPhase(0);
            ContactIndexBuilder.flushIfDirty();
            TouchController.setRedrawPending(true);
        }
    }

    @Override
    public void finish(LockHandle handle, boolean value) {
        TouchController.taskPosted = false;
        TouchController.reloadCurrent();
        TouchController.lockState.unlock2();
    }

    @Override
    public void onError(Exception error, LockHandle handle) {
        // Only a RUNNING command is rolled back, by way of CANCELLED to IDLE, with redraw cleared.
        if (ContactStore.currentCommand() == CommandType.RUNNING) {
            TouchController.setRedrawPending(false);
            ContactStore.pushState(CommandType.CANCELLED);
            ContactStore.pushState(CommandType.IDLE);
            ContactStore.replaceState(CommandType.IDLE);
            ContactStore.resetPhase(0);
        }
    }
}

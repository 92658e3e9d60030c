package com.dalleno.android.touchcontact.render;

/**
 * Supervisor of a dialog session: runs the submitted task while holding the dialog lock,
 * then ends the session and lets the board screen go on.
 */
final class ReleaseTask implements Runnable {

    final TaskSubmitter executor;

    ReleaseTask(TaskSubmitter executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        DialogHelper.lock.lock();
        try {
            executor.submit(null);
        } finally {
            DialogHelper.setActive(false);
            DialogHelper.lock.unlock();
            BoardScreen.togglePending(true);
            BoardScreen.toggleFlag(true);
        }
    }
}

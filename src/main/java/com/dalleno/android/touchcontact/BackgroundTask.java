/*
 * Runs one StepListener step while holding the shared DialogManager.waiter permit, after first
 * clearing TouchController's redraw and refresh flags. Any exception from the step is swallowed,
 * and the finally block releases the permit and clears the busy flag.
 */
package com.dalleno.android.touchcontact;

final class BackgroundTask implements Runnable {
	final StepListener task;

	BackgroundTask(StepListener tl) {
		task=tl;
	}

	@Override
	public void run() {
		try {
			DialogManager.waiter.acquire();
			TouchController.setRedrawPending(false);
			TouchController.setRefreshPending(false);
			task.onStep(DialogManager.waiter);
		} catch(@SuppressWarnings(value={ "unused" }) Exception e) {
		}
		finally { DialogManager.waiter.release(); DialogManager.setBusy(false); }
	}
}

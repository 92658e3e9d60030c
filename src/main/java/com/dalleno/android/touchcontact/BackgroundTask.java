package com.dalleno.android.touchcontact;

final class BackgroundTask implements Runnable {
	final StepListener task;

	BackgroundTask(StepListener tl) {
		task=tl;
	}

	@Override
	public void run() {
		try {
			BusyState.waiter.acquire();
			TouchController.setRedrawPending(false);
			TouchController.setRefreshPending(false);
			task.onStep(BusyState.waiter);
		} catch(@SuppressWarnings(value={ "unused" }) Exception e) {
		}
		finally { BusyState.waiter.release(); BusyState.setBusy(false); }
	}
}

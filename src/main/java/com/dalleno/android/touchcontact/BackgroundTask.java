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
			SharedState.setRedrawPending(false);
			SharedState.setRefreshPending(false);
			task.onStep(BusyState.waiter);
		} catch(@SuppressWarnings(value={ "unused" }) Exception e) {
		}
		finally { BusyState.waiter.release(); BusyState.setBusy(false); }
	}
}

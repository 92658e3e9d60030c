/*
 * A TimerTask that lets one run of a ResultCallback at a time per TimerManager state: it marks
 * state.running under TimerManager.lock, optionally holds the shared session lock around execute,
 * routes exceptions to onError, then cancels its Timer, calls finish and clears the flags.
 */
package com.dalleno.android.touchcontact;

import java.util.Timer;
import java.util.TimerTask;

class RetryTimerTask extends TimerTask {
	final ResultCallback callback;
	final Timer timer;
	final TimerManager first;
	final TimerManager state;
	final boolean keepSession;

	RetryTimerTask(TimerManager timer, TimerManager state, boolean keepSession, ResultCallback callback, Timer timer2) {
		first = timer;
		this.state = state;
		this.keepSession = keepSession;
		this.callback = callback;
		this.timer = timer2;
	}

	@Override
	public void run() {
		synchronized (TimerManager.lock) {
			// A run that starts while another is active returns at once, so the callback never
			// runs twice concurrently for one state.
			if (state.running) {
				return;
			}
			state.running = true;
		}

		boolean failed = false;
		// The hold count seen before locking lets cleanup release exactly the holds added during
		// this run, including any the callback took and kept.
		int activeHolds = TimerManager.session.getHoldCount();
		final LockHandle activeSession = keepSession ? TimerManager.session : null;

		try {
			if (activeSession != null) {
				activeSession.lock();
			}
			callback.execute(activeSession);
		} catch (Exception e) {
			failed = true;
			callback.onError(e, activeSession);
		} finally {
			// Exceptions from cancel or finish are swallowed so the unlocking and flag reset below
			// still run.
			try {
				synchronized (TimerManager.lock) {
					timer.cancel();
				}
				callback.finish(activeSession, failed);
			} catch (Exception ignore) {
				// Ignore
			}

			if (activeSession != null) {
				// Unlocks until the hold count is back at its starting value; with keepSession
				// false there is nothing to release.
				while (activeSession.getHoldCount() > activeHolds) {
					activeSession.unlock2();
				}
			}

			synchronized (TimerManager.lock) {
				// Clearing stopped lets the owning TimerManager schedule again after this run,
				// even if setStopped(true) was called meanwhile.
				state.stopped = false;
				state.running = false;
			}
		}
	}
}

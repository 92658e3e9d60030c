/*
 * Schedules a ResultCallback to run once after a delay on a fresh daemon Timer, replacing any
 * earlier timer and task; the shared static lock guards these changes and is also used by
 * RetryTimerTask. The stopped flag blocks new tasks while set, and running is set and cleared by
 * the task itself.
 */
package com.dalleno.android.touchcontact;

import java.util.Timer;
import java.util.TimerTask;

class TimerManager {
	static final Object lock = new Object();
	static final LockHandle session = new LockHandle();

	boolean stopped;
	boolean running;

	private Timer timer = null;
	private TimerTask task = null;

	void cancelTimer() {
		synchronized (lock) {
			if (task != null) {
				task.cancel();
				task = null;
			}
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}

	void schedule(ResultCallback callback, long delay) {
		// Defaults to running the callback with the shared session lock held.
		schedule(callback, true, delay);
	}

	void schedule(ResultCallback callback, boolean reuseSession, long delay) {
		synchronized (lock) {
			if (task != null) {
				task.cancel();
			}
			if (timer != null) {
				timer.cancel();
			}
			// A daemon timer thread does not keep the JVM alive on its own.
			timer = new Timer(true);
			scheduleTask(callback, reuseSession, delay, timer);
		}
	}

	void scheduleTask(ResultCallback callback, boolean reuseSession, long delay, Timer timer) {
		// Runs under lock when called from schedule; if stopped, the new timer is kept but gets no
		// task.
		if (stopped) {
			return;
		}
		task = new RetryTimerTask(this, this, reuseSession, callback, timer);
		timer.schedule(task, delay);
	}

	void setStopped(boolean s) {
		synchronized (lock) {
			stopped = s;
		}
	}
}

/*
 * Runs callbacks under TouchController's semaphores, most of them inside a DbSession, and turns
 * any exception into a failed flag instead of letting it propagate. Each runner calls the work
 * method, calls the callback's reset or stop hook on failure, and then reports the failed flag
 * from a finally block before releasing its locks. runTimed takes no locks and pads the run to a
 * minimum duration. runWithLocks nests lockState inside lockMain and opens a new session only
 * after the work and the wait dialog complete.
 */
package com.dalleno.android.touchcontact;

public final class SafeRunner {

	/**
	 * onError is the work step here and receives the session flag. A failure calls onStop, and
	 * onStateChange gets the failed flag from the finally block.
	 */
	public static void runSafely(PlayerCallback callback, byte mode) throws Exception {
		boolean failed=false;
		try {
			TouchController.lockMain.acquire();
			boolean session=DbSession.begin(mode);
			try {
				callback.onError(session);
			} finally {
				DbSession.end(session);
			}
		} catch(@SuppressWarnings(value={ "unused" }) Exception e) {
			failed=true;
			callback.onStop();
		}
		finally { callback.onStateChange(failed); TouchController.lockMain.release(); }
	}

	/**
	 * Shorthand for session mode 1.
	 */
	static void runSafely(ActionCallback task) throws Exception {
		SafeRunner.runSafelyWithFlag(task, (byte)1);
	}

	/**
	 * The session is ended in the inner finally, before reset or setEnabled run, so both hooks see
	 * it closed.
	 */
	static void runSafelyWithFlag(ActionCallback task, byte mode) throws Exception {
		boolean failed = false;
		try {
			TouchController.lockMain.acquire();
			boolean session = DbSession.begin(mode);
			try {
				task.load();
			} finally {
				DbSession.end(session);
			}
		} catch(@SuppressWarnings(value={ "unused" }) Exception e) {
			failed = true;
			task.reset();
		}
		finally {
			task.setEnabled(failed);
			TouchController.lockMain.release();
		}
	}

	/**
	 * The sleep sits in the finally block, so a failing load is padded too. A 120 ms load with
	 * minDuration 500 sleeps 380 ms, then calls setEnabled.
	 */
	static void runTimed(ActionCallback task, long minDuration) {
		boolean failed=false;
		long start=0L;
		try {
			start=System.currentTimeMillis();
			task.load();
		} catch(@SuppressWarnings(value={ "unused" }) Exception e) {
			failed=true;
			task.reset();
		}
		finally {
			long elapsed=System.currentTimeMillis()-start;
			if(minDuration>elapsed)
				try {
					Thread.sleep(minDuration-elapsed);
				} catch(@SuppressWarnings(value={ "unused" }) Exception e) {
				}
			task.setEnabled(failed);
		}
	}

	static void runWithLocks(ActionCallback task) throws Exception {
		boolean failed = false;
		boolean session = false;
		try {
			TouchController.lockMain.acquire();
			try {
				TouchController.lockState.acquire();
				task.load();
				// A pending finish is attempted first. If tryFinish fails, the session is aborted
				// and the method returns early; the finally blocks still call setEnabled(false)
				// and end the session with false.
				if(DbSession.needsFinish) {
					if(DbSession.tryFinish(false))
						DbSession.finish();
					else {
						DbSession.abort();
						// aborted: no wait dialog and no new session
						return;
					}
				}
			} finally {
				TouchController.lockState.release();
			}
			// Runs only when load and any finish succeeded, so a failure skips both the dialog and
			// the new session.
			DialogManager.waitDialog();
			session=DbSession.begin((byte)1);
		} catch(@SuppressWarnings(value={ "unused" }) Exception e) {
			failed = true;
			task.reset();
		}
		finally {
			// lockState is taken again so that setEnabled runs under the same semaphore as load;
			// an exception here is swallowed so the session and lockMain are still handled.
			try {
				TouchController.lockState.acquire();
				task.setEnabled(failed);
			} catch(@SuppressWarnings(value={ "unused" }) Exception e2) {
			}
			finally {
				TouchController.lockState.release();
			}
			DbSession.end(session);
			TouchController.lockMain.release();
		}
	}
	
	/**
	 * XORs chars from the last one backward, alternating keys 0x67 and 0x10; applying it twice
	 * restores the input.
	 */
	public static String decodeString(Object o) {
		String s=(String) o;
		char[] buffer=new char[s.length()];
		for(int i=buffer.length-1;i>=0;i--) {
			buffer[i]=(char) (s.charAt(i)^0x67);
			if(--i<0) break;
			buffer[i]=(char) (s.charAt(i)^0x10);
		}
		return new String(buffer);
	}
}

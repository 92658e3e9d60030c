/*
 * Coordinates one LicenseChecker and one TimerManager behind a single static lock, so every method
 * that changes them runs serialized. start replaces any current checker with a new one for the
 * given context and sends its request. report schedules a RefreshCallback after a delay that
 * depends on the error code and on a suppression window. shutdownCurrent and stop release the
 * checker, and stop also cancels and drops the timer. Error code 0, a null context in start, and
 * any exception caught in start or report end the process with System.exit(0).
 */
package com.dalleno.android.touchcontact;

import android.content.Context;

class ErrorHandler2 {
  /**
   * Monitor shared by every static method here, so the checker, timer and time fields are never
   * changed concurrently.
   */
  private static final Object lock = new Object();
  private static LicenseChecker service;
  /**
   * Wall-clock time of the previous report, used to spot a clock that has moved backwards.
   */
  private static long lastReport;
  /**
   * End of the current suppression window in milliseconds, or 0 when no window is open.
   */
  private static long suppressUntil;
  private static TimerManager reporter;

  /**
   * Drops the checker reference without calling shutdown on it, and installs a fresh timer with
   * both time fields cleared.
   */
  static void reset() {
    synchronized (lock) {
      service = null;
      reporter = new TimerManager();
      lastReport = suppressUntil = 0;
    }
  }

  static void shutdownCurrent() {
    synchronized (lock) {
      if (service == null) {
        return;
      }
      service.shutdown();
      service = null;
    }
  }

  /**
   * Computes a delay, schedules one RefreshCallback on the timer with it, and records the call
   * time in lastReport.
   */
  static void report(int errorCode, boolean reset) {
    synchronized (lock) {
      try {
        if (errorCode == 0) {
          System.exit(0);
        }
        // Clearing the window forces the full delay for this code to be computed again.
        if (reset) {
          suppressUntil = 0;
        }
        // stop leaves reporter null, so a report arriving afterwards needs a new timer.
        if (reporter == null) {
          reporter = new TimerManager();
        }
        long time = System.currentTimeMillis();
        long suppressFor;
        // Delay before the next run: at least a minute plus the error code in seconds.
        if ((errorCode == Integer.MAX_VALUE) || (lastReport > time)) {
          suppressUntil = 0;
          suppressFor = 1;
        } else {
          // For code 257 the base is (257 + 60) * 1000 = 317000 ms; with no open window the delay
          // is 317000 and the window ends 317000 ms from now.
          long base = (Math.abs(errorCode) + 60L) * 1000L;
          if (suppressUntil == 0) {
            suppressFor = base;
            suppressUntil = time + suppressFor;
          } else if (suppressUntil >= time) {
            suppressFor = suppressUntil - time;
            if (base <= suppressFor) {
              suppressFor = base;
            }
            suppressUntil = time + suppressFor;
          } else {
            suppressUntil = 0;
            suppressFor = 1;
          }
        }
        reporter.schedule(new RefreshCallback(), suppressFor);
        lastReport = time;
      } catch (Exception e) {
        System.exit(0);
      }
    }
  }

  /**
   * Cancels any timer scheduled by report and shuts down the previous checker before binding a new
   * one, so only one checker is held at a time.
   */
  static void start(Context context) {
    synchronized (lock) {
      try {
        if (context == null) {
          System.exit(0);
        }
        if (reporter != null) {
          reporter.cancelTimer();
        }
        if (service != null) {
          shutdownCurrent();
        }
        service = new LicenseChecker(context);
        service.sendRequest();
      } catch (Exception e) {
        System.exit(0);
      }
    }
  }

  /**
   * Keeps any open suppression window, unlike report called with reset set to true.
   */
  static void reportCode(int errorCode) {
    report(errorCode, false);
  }

  /**
   * Cancels and clears the timer and then releases the checker. A later report recreates the
   * timer, but only start creates a new checker.
   */
  static void stop() {
    synchronized (lock) {
      if (reporter != null) {
        reporter.cancelTimer();
        reporter = null;
      }
      shutdownCurrent();
    }
  }
}

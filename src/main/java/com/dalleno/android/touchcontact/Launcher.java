/*
 * Coordinates a single busy state shared by background work, and starts the app's activities. The
 * busy flag, a nonzero pendingState and TouchController.finishRequested together make isBusy true,
 * and they are read under secondaryLock on slot 1. Threads in waitForIdle block on monitor until
 * wakeWaiters wakes one of them. The sleep loops in waitWhileBusy and waitWhileState call
 * wakeWaiters every two seconds, after dropping the caller's lock. startWorker claims the busy
 * flag before it spawns a ResultRunnable, and reset clears the whole state.
 */
package com.dalleno.android.touchcontact;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalleno.android.czlibrary.resolver.BaseActivity;

public class Launcher extends BaseActivity {
  static String dialogMessage = null;
  static Bundle extras = null;
  /**
   * Used only as the wait/notify object for waitForIdle and wakeWaiters; it holds no data.
   */
  private static final Object monitor;
  private static boolean busy = false;
  static final LockHandle mainLock;
  static final LockHandle secondaryLock;
  /**
   * A nonzero value counts as busy. isState and isBusy read it under secondaryLock.
   */
  static byte pendingState = (byte) 0;

  static byte currentState = (byte) 0;

  static {
    monitor = new Object();
    busy = false;
    mainLock = new LockHandle();
    // Slot 1 is separate from mainLock's slot 0, so state checks never wait on the main lock.
    secondaryLock = new LockHandle((byte) 1);
    Launcher.pendingState = (byte) 0;
  }

  static boolean launchAction(Context context) {
    if (context == null) {
      return false;
    }

    Intent intent = new Intent(IntentNames.action);
    intent.addCategory(IntentNames.category);
    intent.setFlags(268435456);
    context.startActivity(intent);
    return true;
  }

  /**
   * The caller must hold lock, because waitWhileBusy releases it and takes it again. The busy
   * check and the write share TouchController.lockState. If another thread became busy between the
   * wait and taking that lock, continue restarts the loop.
   */
  static void waitForState(byte state, LockHandle lock) throws InterruptedException {

    do {
      Launcher.waitWhileBusy(lock);
      try {
        TouchController.lockState.lock();
        if (Launcher.isBusy()) continue;
        Launcher.pendingState = state;
      } finally {
        TouchController.lockState.unlock2();
      }
      return;
    } while (true);
  }

  /**
   * Polls NativeBridge.i up to 20 times, 100 ms apart, until it returns zero or more for the first
   * name or, if given, the second, so the wait lasts at most about two seconds. With no service or
   * an empty name it only sleeps 500 ms. Any exception ends the wait silently.
   */
  static void waitForService(String packageName, String serviceName1, String serviceName2) {
    try {
      Service service = TouchContactService.service;
      if (service == null ||
          packageName == null || packageName.length() <= 0 ||
          serviceName1 == null || serviceName1.length() <= 0
      ) {
        Thread.sleep(500);
        return;
      }

      int attempt = 0;
      while (attempt < 20) {
        if (NativeBridge.i(service, packageName, serviceName1, 1) >= 0) {
          return;
        }
        if (serviceName2 != null &&
            NativeBridge.i(service, packageName, serviceName2, 1) >= 0) {
          return;
        }
        ++attempt;
        Thread.sleep(100);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * The caller must hold lock. Each round releases it, wakes one waiter, sleeps two seconds and
   * takes it back in finally, until isBusy is false. An exception during the round returns early,
   * still holding the lock.
   */
  static void waitWhileBusy(LockHandle lock) throws InterruptedException {
    do {
      if (!Launcher.isBusy()) return;
      try {
        lock.unlock2();
        Launcher.wakeWaiters();
        Thread.sleep(2000);
      }
      catch(Exception ignored) {
        return;
      }
      finally {
        lock.lock();
      }
    } while (true);
  }

  static boolean isState(byte s) {
    try {
      Launcher.secondaryLock.lock();
      return Launcher.pendingState == s;
    } finally {
      Launcher.secondaryLock.unlock2();
    }
  }

  /**
   * Returns false at once when not busy. Otherwise it blocks on monitor until wakeWaiters, or an
   * exception, ends the wait; it returns true after a wake-up and false after an exception.
   * secondaryLock is released before the wait, also when isBusy throws, so isBusy callers are not
   * blocked. The check runs while monitor is held, so a notify cannot slip in between the check
   * and the wait.
   */
  static boolean waitForIdle() {
    Launcher.secondaryLock.lock();
    synchronized (Launcher.monitor) {
      try {
        boolean busyNow;
        try {
          busyNow = Launcher.isBusy();
        } catch (Throwable t) {
          Launcher.secondaryLock.unlock2();
          throw t;
        }
        Launcher.secondaryLock.unlock2();
        if (!busyNow) return false;
        Launcher.monitor.wait();
        return true;
      }
      catch(Exception ignored) {
        return false;
      }
    }
  }

  /**
   * notify wakes at most one thread waiting in waitForIdle.
   */
  static void wakeWaiters() {
    synchronized (Launcher.monitor) {
      Launcher.monitor.notify();
    }
  }

  /**
   * The busy test and the busy set happen under one hold of secondaryLock, so only one caller can
   * claim the flag. It then stays set until reset, because busy is private and only reset clears
   * it.
   */
  static boolean startWorker(Launcher activity, int requestCode) {
    try {
      Launcher.secondaryLock.lock();

      if (Launcher.isBusy()) {
        return false;
      }

      Launcher.busy = true;
    } finally {
      Launcher.secondaryLock.unlock2();
    }

    new Thread(new ResultRunnable(activity, requestCode)).start();
    return true;
  }

  /**
   * Afterwards isBusy is false unless TouchController.finishRequested is set.
   */
  static void reset() {
    Launcher.secondaryLock.lock();
    Launcher.pendingState = (byte) 0;
    Launcher.busy = false;
    Launcher.dialogMessage = null;
    Launcher.extras = null;
    Launcher.secondaryLock.unlock2();
  }

  static void openIfNeeded(Context context) {
    boolean launched;

    launched = Launcher2.isLaunched();
    if (context == null) {
      return;
    }
    if (launched) {
      Launcher.openLauncher(context);
    }
  }

  /**
   * Busy means the worker flag is set, pendingState is nonzero, or TouchController has a finish
   * request.
   */
  static boolean isBusy() {
    try {
      Launcher.secondaryLock.lock();

      if (Launcher.busy) return true;
      if (Launcher.pendingState != 0) return true;
      if (TouchController.finishRequested) return true;

      return false;
    } finally {
      Launcher.secondaryLock.unlock2();
    }
  }

  /**
   * Same release, wake and sleep cycle as waitWhileBusy, but it loops while ContactStore's state
   * is RUNNING.
   */
  static void waitWhileState(LockHandle lock) throws InterruptedException {
    do {
      if (ContactStore.currentState() != CommandType.RUNNING) break;
      try {
        lock.unlock2();
        Launcher.wakeWaiters();
        Thread.sleep(2000);
      }
      catch(Exception ignored) {
        return;
      }
      finally {
        lock.lock();
      }
    } while (true);
  }

  /**
   * Returns true only when it starts TouchActivity itself. When Launcher2 reports launched, it
   * shows ProgressActivity instead and returns false.
   */
  static boolean checkAndOpen(Context context) {
    boolean launched;
    Intent intent;

    launched = Launcher2.isLaunched();
    if (context == null) {
      return false;
    }
    if (launched) {
      Launcher.openLauncher(context);
      return false;
    }
    intent = new Intent(context, TouchActivity.class);
    intent.setFlags(276889600);
    context.startActivity(intent);
    return true;
  }

  static void openLauncher(Context context) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, ProgressActivity.class);
    intent.setFlags(281018368);
    context.startActivity(intent);
  }

  static void openHome(Context context) {
    Intent intent;

    if (context == null) {
      return;
    }
    intent = new Intent(context, SplashActivity.class);
    intent.setFlags(327221248);
    context.startActivity(intent);
  }
}

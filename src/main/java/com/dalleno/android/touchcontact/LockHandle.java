/*
 * Gives access to two process-wide OwnedLock slots, 0 and 1; every handle on the same slot shares
 * one lock. Blocking acquisition waits up to 600 seconds and ends the process through
 * ProcessExiter.exitWith(0) on timeout or error. So lock either returns holding the lock or does
 * not return normally. A handle made with an index of 2 or more uses slot 0.
 */
package com.dalleno.android.touchcontact;

import java.util.concurrent.TimeUnit;

public final class LockHandle {
  private static final int LOCK_TIMEOUT = 600;
  private static final OwnedLock[] locks;
  private byte slot;
  private OwnedLock lock;

  static {
    OwnedLock lock1;
    lock1 = new OwnedLock();
    locks = new OwnedLock[]{lock1, new OwnedLock()};
  }

  public LockHandle() {
    super();
    this.slot = 0;
    this.lock = locks[0];
  }

  public LockHandle(byte index) {
    super();
    if (index >= 2) {
      index = 0;
    }

    this.slot = index;
    this.lock = locks[index];
  }

  static void releaseSlot(byte index) {
    if (index >= 2) {
      return;
    }

    locks[index].unlock();
  }

  /**
   * With isTry it waits at most 200 ms and reports whether it got the lock. Otherwise it acts like
   * lock: it returns true or ends the process.
   */
  static boolean acquireSlot(byte index, boolean isTry) {
    if (index >= 2) {
      return false;
    }

    try {
      if (isTry) {
        return locks[index].tryLock(200L, TimeUnit.MILLISECONDS);
      } else {
        if (!locks[index].tryLock(600L, TimeUnit.SECONDS)) {
          ProcessExiter.exitWith(0);
        }

        return true;
      }
    } catch (Exception e) {
      ProcessExiter.exitWith(0);
    }

    return false;
  }

  public int getHoldCount() {
    return this.lock.getHoldCount();
  }

  public void lock() {
    try {
      if (!this.lock.tryLock(600L, TimeUnit.SECONDS)) {
        ProcessExiter.exitWith(0);
      }
    } catch (Exception e) {
      ProcessExiter.exitWith(0);
    }
  }

  /**
   * Returns true when the current thread no longer holds the lock after this release.
   */
  public boolean unlock2() {
    this.lock.unlock();
    return !this.lock.isHeldByCurrentThread();
  }

  // unlock, acquire and release are the names most callers use for unlock2 and lock
  public void unlock() {
    unlock2();
  }

  public void acquire() {
    lock();
  }

  public void release() {
    unlock2();
  }

  /**
   * Unlike lock, a timeout or an interrupt gives false instead of ending the process; timeoutMs is
   * in milliseconds.
   */
  public boolean tryLock(long timeoutMs) {
    try {
      return this.lock.tryLock(timeoutMs, TimeUnit.MILLISECONDS);
    } catch (Exception e) {
      return false;
    }
  }

  public boolean isLocked() {
    return this.lock.isLocked();
  }
}

/*
 * Wraps an OwnedLock. Every instance uses one static lock, so the new LockWrapper built by each
 * DialogHelper.init still guards the same lock as earlier instances.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.touchcontact.OwnedLock;

import java.util.concurrent.TimeUnit;

public final class LockWrapper {

    private static final OwnedLock sharedLock = new OwnedLock();

    private OwnedLock lock = sharedLock;

    public int getHoldCount() {
        return this.lock.getHoldCount();
    }

    /**
     * Returns normally even when the underlying lock call throws.
     */
    public void lock() {
        try {
            this.lock.lock();
        } catch (Exception e) {
        }
    }

    public boolean unlock() {
        this.lock.unlock();
        // Returns true once the current thread no longer holds the lock after this release.
        return !this.lock.isHeldByCurrentThread();
    }

    /**
     * Waits up to timeout milliseconds; an interrupt or any other exception yields false.
     */
    public boolean tryLock(long timeout) {
        try {
            return this.lock.tryLock(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return false;
        }
    }
}

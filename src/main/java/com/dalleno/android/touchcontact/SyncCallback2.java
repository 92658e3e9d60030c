/*
 * Result callback that refreshes the contact store in a fixed order. If preloadOnly is set, it
 * first records whether writes are pending. It optionally rebuilds the store. It then does either
 * a full reload followed by applying pending changes, or a partial reload with the billing flag.
 * Finally it closes the database session. The finish hook completes the session with the
 * pending-write result captured during execute.
 */
package com.dalleno.android.touchcontact;

final class SyncCallback2 implements ResultCallback {
    final boolean preloadOnly;
    /**
     * Stays false unless preloadOnly was set, so in that case finish passes false to
     * completeSession.
     */
    boolean dirtyAfterLoad;
    final boolean reloadAll;
    final boolean dirty;
    final boolean billing;

    SyncCallback2(boolean preloadOnly, boolean dirty, boolean reloadAll, boolean billing) {
        this.preloadOnly = preloadOnly;
        this.dirty = dirty;
        this.reloadAll = reloadAll;
        this.billing = billing;
        this.dirtyAfterLoad = false;
    }

    @Override
    public void execute(LockHandle lock) throws Exception {
        if (preloadOnly) {
            this.dirtyAfterLoad = DbSession.hasPendingWrites();
        }
        if (dirty) {
            ContactStore.rebuild();
        }
        if (reloadAll) {
            ContactStore.reloadAll(true, false);
            ContactStore.applyPending();
        } else {
            ContactStore.reloadPartial(true, billing);
        }
        // The session is closed on every path that reaches the end of execute, after all reload
        // work.
        DbSession.close();
    }

    @Override
    public void finish(LockHandle lock, boolean z) {
        DbSession.completeSession(this.dirtyAfterLoad);
    }

    @Override
    public void onError(Exception e, LockHandle lock) {
    }
}

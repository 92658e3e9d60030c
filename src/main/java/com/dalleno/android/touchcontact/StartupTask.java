/*
 * A callback that refreshes contact data in the order the flags allow. It optionally saves the
 * DbSession state first and optionally clears the cache. It then either reloads and rebuilds the
 * store or loads it with restartFlag, and finally refreshes the session. finish passes the saved
 * result to restoreState whatever the success value, and errors are ignored.
 */
package com.dalleno.android.touchcontact;

final class StartupTask implements ResultCallback {
    boolean taskResult;
    final boolean hasAttributes;
    final boolean clearCache;
    final boolean finishFlag;
    final boolean restartFlag;

    StartupTask(boolean hasAttributes, boolean clearCache, boolean finishFlag, boolean restartFlag) {
        this.hasAttributes = hasAttributes;
        this.clearCache = clearCache;
        this.finishFlag = finishFlag;
        this.restartFlag = restartFlag;
        // When hasAttributes is false, taskResult stays false, and restoreState receives false.
        this.taskResult = false;
    }

    @Override
    public void execute(LockHandle handle) throws Exception {
        if (this.hasAttributes) {
            this.taskResult = DbSession.saveState();
        }

        if (this.clearCache) {
            ContactStore.clearCache();
        }

        if (this.finishFlag) {
            // When finishFlag is set, the store is reloaded and rebuilt, and restartFlag is not
            // used.
            ContactStore.reload(true, false);
            ContactStore.rebuild();
        } else {
            ContactStore.load(true, this.restartFlag);
        }

        DbSession.refresh();
    }

    @Override
    public void finish(LockHandle handle, boolean success) {
        // This runs for both success and failure, so the state saved in execute is always handed
        // back.
        DbSession.restoreState(this.taskResult);
    }

    @Override
    public void onError(Exception e, LockHandle lockHandle) {
    }
}

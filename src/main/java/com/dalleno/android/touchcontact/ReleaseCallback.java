/*
 * Scheduled by ThumbnailCache.scheduleRefresh. Under the cache lock it decrements the pending task
 * counter. If the current command is RELOAD and a flush was requested, it then starts a thumbnail
 * prefetch over the contact item list. The flag given at construction is passed through as the
 * pending argument of prefetchList.
 */
package com.dalleno.android.touchcontact;

final class ReleaseCallback implements ResultCallback {
    final boolean field_refresh;

    ReleaseCallback(boolean refresh) {
        field_refresh = refresh;
    }

    @Override
    public void execute(LockHandle lock) throws Exception {
        synchronized (ThumbnailCache.lock) {
            // Command and flush state are both read before the counter changes, inside the same
            // lock, so they match one moment.
            CommandType cmd = ContactStore.currentCommand();
            boolean request_flush = ThumbnailCache.isFlushRequested();
            // Decremented before the early return, so the 1 that scheduleRefresh stored is cleared
            // even when nothing is loaded; scheduleRefresh refuses to queue again while this
            // counter is above zero.
            ThumbnailCache.pendingTasks -= 1;
            if (HighFlagReader.readHighFlag() == 0
                    || DbSession.closed) {
                return;
            }
            switch (cmd) {
                case RELOAD:
                    if (request_flush) {
                        ThumbnailCache.prefetchList(cmd, ContactStore.itemList, field_refresh);
                    }
                    break;
            }
        }
    }

    @Override
    public void finish(LockHandle lock, boolean z) {
    }

    @Override
    public void onError(Exception e, LockHandle lock) {
    }
}

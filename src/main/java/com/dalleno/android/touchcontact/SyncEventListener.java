package com.dalleno.android.touchcontact;

// Follows the account session for the sync: a sync is planned when the session opens and the timer stops when it closes.
// Once the sync has taken the opened session, the account screens are told to show it (onStop).
class SyncEventListener implements ProgressListener, Listener2 {
    final ContactSync owner;

    SyncEventListener(ContactSync owner) {
        this.owner = owner;
    }

    @Override public void onDone2() { owner.syncFromSettings(); EventDispatcher.notifyStop(); }
    @Override public void onStop() {}
    @Override public void onStatus(String status) {}
    @Override public void onStart() {}
    @Override public void onItem(String str) {}
    @Override public void onDone() { ContactSync.scheduler.cancelTimer(); }
}

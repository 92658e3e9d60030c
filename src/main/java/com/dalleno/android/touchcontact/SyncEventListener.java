package com.dalleno.android.touchcontact;

// Follows the account session for the sync: a sync is planned when the session opens and the timer stops when it closes.
class SyncEventListener implements ProgressListener, Listener2 {
    final ContactSync owner;

    SyncEventListener(ContactSync owner) {
        this.owner = owner;
    }

    @Override public void onDone2() { owner.syncFromSettings(); }
    @Override public void onStop() {}
    @Override public void onStatus(String status) {}
    @Override public void onStart() {}
    @Override public void onItem(String str) {}
    @Override public void onDone() { ContactSync.scheduler.cancelTimer(); }
}

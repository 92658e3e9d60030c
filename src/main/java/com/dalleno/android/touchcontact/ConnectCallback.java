/*
 * Runs one launch step as a ResultCallback for the contact session identified by sessionId.
 * execute waits on Launcher's state, and finish either abandons the launch or, if
 * Launcher.pendingState is still 3, selects and scrolls to the matching contact record. The shared
 * state is Launcher.pendingState and Launcher.dialogMessage, guarded by TouchController.lockState,
 * plus ContactLaunchActivity's static launchLock and launched flags. Every path through finish
 * closes the activity and clears launched.
 */
package com.dalleno.android.touchcontact;

class ConnectCallback implements ResultCallback {
    final ContactLaunchActivity owner;
    final Launcher activity;
    final long sessionId;

    ConnectCallback(ContactLaunchActivity owner, Launcher activity, long sessionId) {
        this.owner = owner;
        this.activity = activity;
        this.sessionId = sessionId;
    }

    @Override
    public void onError(Exception exception, LockHandle lockHandle) {
    }

    @Override
    public void execute(LockHandle lockHandle) throws Exception {
        synchronized (ContactLaunchActivity.launchLock) {
            if (!ContactLaunchActivity.launchLock.booleanValue()) {
                return;
            }
        }
        Launcher.waitForState((byte) 3, lockHandle);
        Launcher.waitWhileState(lockHandle);
    }

    @Override
    public void finish(LockHandle lockHandle, boolean cancelled) {
        // On cancel, only a pending state of 3 is reset to 0; any other pending state is left as
        // it was.
        if (cancelled) {
            TouchController.lockState.lock();
            if (Launcher.pendingState == 3) {
                Launcher.pendingState = 0;
            }
            TouchController.lockState.unlock();
            this.activity.finish();
            synchronized (ContactLaunchActivity.launched) {
                ContactLaunchActivity.launched = false;
            }
            return;
        }
        try {
            TouchController.lockState.lock();
            // Returning here still runs the finally block, so the activity is finished, the lock
            // is released and launched is cleared.
            if (Launcher.pendingState != 3) {
                return;
            }
            synchronized (ContactLaunchActivity.launchLock) {
                if (!ContactLaunchActivity.launchLock.booleanValue()) {
                    Launcher.pendingState = 0;
                    return;
                }
            }
            // With no current activity the request is parked: pendingState stays 3 and the session
            // id is kept as text in dialogMessage for a later pass.
            if (TouchController.getActivity() == null) {
                Launcher.pendingState = 3;
                Launcher.dialogMessage = String.valueOf(this.sessionId);
            } else {
                Launcher.pendingState = 0;
                ContactStore.reloadRecords();
                int index = ContactStore.findRecordIndex(this.sessionId);
                // reloadRecords may have changed the list, so the index is used only if it is in
                // range and the record there still carries this sessionId as its timestamp;
                // otherwise nothing is selected.
                if (index < 0 || index >= ContactStore.records.size() || ((ContactRecord4) ContactStore.records.get(index)).timestamp != this.sessionId) {
                    return;
                }
                Launcher.dialogMessage = null;
                DbSession.setCommand(CommandType.OPEN_CONTACT);
                ContactStore.setCommand(CommandType.CONTACTS);
                ContactStore.setLastCommand(CommandType.CONTACTS);
                ContactStore.transitionCounter = 200;
                DbSession.viewState = ContactStore.updateViewState(DbSession.viewState);
                DbSession.refresh();
                SelectionHolder.setSelectedIndex(index);
                DbSession.scrollPosition = -1;
                DbSession.scrollTo(DbSession.scrollPosition);
                DbSession.redraw();
            }
            Launcher.checkAndOpen(this.activity);
            // -1 is Activity.RESULT_OK. An exception before this line leaves the result unset and
            // is swallowed.
            this.activity.setResult(-1);
        } catch (Exception e) {
            // the activity is closed below either way
        } finally {
            this.activity.finish();
            TouchController.lockState.unlock();
            synchronized (ContactLaunchActivity.launched) {
                ContactLaunchActivity.launched = false;
            }
        }
    }
}

/*
 * A ResultCallback whose execute runs ContactSyncHelper2.syncContacts with the given lock handle;
 * onError and finish do nothing.
 */
package com.dalleno.android.touchcontact;

final class ErrorHandlerAdapter implements ResultCallback {
    @Override
    public void onError(Exception e, LockHandle lockHandle) {

    }

    @Override
    public void execute(final LockHandle lockHandle) throws Exception {
        ContactSyncHelper2.syncContacts(lockHandle);
    }

    @Override
    public void finish(LockHandle lockHandle, boolean b) {
    }
}

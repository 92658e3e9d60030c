/*
 * Result callback that starts ErrorHandler2 on the running service when one exists, and ends the
 * whole process on error.
 */
package com.dalleno.android.touchcontact;

final class RefreshCallback implements ResultCallback {
    @Override
    public void execute(LockHandle lock) {
        // Returns without doing anything when the static service reference is null.
        if (TouchContactService.service == null) {
            return;
        }
        ErrorHandler2.start(TouchContactService.service);
    }

    @Override
    public void finish(LockHandle lock, boolean z) {
    }

    @Override
    public void onError(Exception e, LockHandle lock) {
        System.exit(0);
    }
}

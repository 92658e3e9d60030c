/*
 * Result callback whose execute step finishes the activity passed at construction; the finish and
 * error hooks are empty.
 */
package com.dalleno.android.touchcontact;

import android.app.Activity;

class FinishCallback2 implements ResultCallback {
    final Activity activity;
    final SplashActivity container;

    FinishCallback2(SplashActivity container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void execute(LockHandle lock) throws Exception {
        // Activity.finish asks the framework to close the activity; the callback does nothing
        // after this call.
        activity.finish();
    }

    @Override
    public void finish(LockHandle lock, boolean z) {
    }

    @Override
    public void onError(Exception e, LockHandle lock) {
    }
}

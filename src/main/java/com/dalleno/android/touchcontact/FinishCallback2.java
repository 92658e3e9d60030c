package com.dalleno.android.touchcontact;

import android.app.Activity;

class FinishCallback2 implements ResultCallback {
    final Activity activity;
    final MainActivity container;

    FinishCallback2(MainActivity container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void execute(LockHandle lock) throws Exception {
        activity.finish();
    }

    @Override
    public void onFinished(LockHandle lock, boolean z) {
    }

    @Override
    public void onFailed(Exception e, LockHandle lock) {
    }
}

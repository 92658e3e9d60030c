package com.dalleno.android.touchcontact;

import android.app.Activity;

/**
 * Scheduled by SplashActivity once the permissions are granted: waits until no pick or contact
 * launch is pending, then opens the main screen and closes the splash screen. Started from the
 * missed-call notification, it also clears that notification.
 */
class FinishCallback3 implements ResultCallback {
    final SplashActivity owner;
    final boolean fromNotification;
    final Activity activity;

    FinishCallback3(SplashActivity owner, boolean fromNotification, Activity activity) {
        this.owner = owner;
        this.fromNotification = fromNotification;
        this.activity = activity;
    }

    @Override
    public void execute(LockHandle lockHandle) throws Exception {
        synchronized (SplashActivity.created) {
            if (!SplashActivity.created) {
                return;
            }
        }
        Launcher.waitWhileBusy(lockHandle);
    }

    @Override
    public void onError(Exception e, LockHandle lockHandle) {
    }

    @Override
    public void finish(LockHandle lockHandle, boolean cancelled) {
        try {
            if (!cancelled) {
                TouchController.lockState.lock();
                try {
                    if (fromNotification) {
                        NotificationHelper.cancelNotification(5);
                    }
                    Launcher.checkAndOpen(activity);
                } finally {
                    TouchController.lockState.unlock();
                }
            }
        } catch (Exception e) {
            // the splash screen is closed below either way
        } finally {
            activity.finish();
            synchronized (SplashActivity.launching) {
                SplashActivity.launching = false;
            }
        }
    }
}

/*
 * Application subclass that sets up process-wide services once in onCreate, in this order:
 * Crashlytics through Fabric, the task runner with the global tracker configuration, Firebase
 * Analytics, and the notification channels.
 */
package com.dalleno.android.touchcontact;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.dalleno.android.czlibrary.background.tasks.TaskRunner;
import com.dalleno.android.touchcontact.strings.Notifications;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

public class TouchContactApplication extends Application {
    /**
     * Holds this instance so the setup calls can pass the application as their context.
     */
    private final TouchContactApplication app = this;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is started first, so failures in the later setup steps can be reported.
        Fabric.with(app, new Crashlytics());

        TaskRunner.init(app, R.xml.global_tracker);
        FirebaseAnalytics.getInstance(app);
        Notifications.setupChannels(this);
    }
}

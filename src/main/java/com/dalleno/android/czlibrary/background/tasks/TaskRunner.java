package com.dalleno.android.czlibrary.background.tasks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread after the work in progress there, such as the current lifecycle
 * callback, has finished.
 */
public final class TaskRunner {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static Application application;
    private static int trackerConfigId;

    private TaskRunner() {
    }

    /**
     * Keeps the application and the id of its tracker configuration (an xml resource). No
     * analytics service is contacted.
     */
    public static void init(Application app, int configId) {
        application = app;
        trackerConfigId = configId;
    }

    /**
     * Queues the task on the main thread.
     */
    public static void execute(Runnable task) {
        handler.post(task);
    }

    public static void register(Runnable task) {
        execute(task);
    }

    public static void run(Runnable task) {
        execute(task);
    }

    /**
     * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
     */
    public static String decodeString(Object encodedStr) {
        return (String) encodedStr;
    }

    public static String decode(Object encodedStr) {
        return (String) encodedStr;
    }
}

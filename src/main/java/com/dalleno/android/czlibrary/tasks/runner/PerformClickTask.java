package com.dalleno.android.czlibrary.tasks.runner;

import com.dalleno.android.czlibrary.background.tasks.TaskRunner;

/**
 * Runs a task the way a click is performed: posted to the main thread, after the current work.
 */
public final class PerformClickTask {

    private PerformClickTask() {
    }

    public static void run(Runnable task) {
        TaskRunner.execute(task);
    }
}

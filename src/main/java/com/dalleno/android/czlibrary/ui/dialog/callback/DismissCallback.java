package com.dalleno.android.czlibrary.ui.dialog.callback;

import com.dalleno.android.czlibrary.background.tasks.pending.PendingTask;

/**
 * Task a BaseActivity runs each time it resumes.
 */
public interface DismissCallback extends PendingTask {
}

package com.dalleno.android.czlibrary.background.tasks.pending;

/**
 * A task kept for later and handed to TaskRunner when its time comes.
 */
public interface PendingTask extends Runnable {
}

package com.dalleno.android.touchcontact;

/**
 * Listener of the account session's progress, told by EventDispatcher.<br>
 * onDone2 when the session is opened, onStop when the work ends, onStatus with a message.<br>
 */
public interface ProgressListener {
    void onDone2();
    void onStop();
    void onStatus(String status);
}

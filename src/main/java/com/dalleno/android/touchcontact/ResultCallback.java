package com.dalleno.android.touchcontact;

// A step run by TimerManager: execute runs it, onError gets what it threw, finish always follows.
interface ResultCallback {
    void execute(LockHandle lock) throws Exception;

    void onError(Exception e, LockHandle lock);

    void finish(LockHandle lock, boolean failed);
}

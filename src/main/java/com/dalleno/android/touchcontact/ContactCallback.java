/*
 * Relays progress events to a ContactMenuActivity: onStatus and onStop each post a runnable to the
 * activity's handler, so the update runs on that handler's thread, and post nothing once the
 * activity is finishing; onDone2 is empty.
 */
package com.dalleno.android.touchcontact;

public class ContactCallback implements ProgressListener {
    final ContactMenuActivity activity;
    
    public ContactCallback(ContactMenuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDone2() {
    }
    
    @Override
    public void onStatus(String message) {
        if (!this.activity.isFinishing()) {
            this.activity.handler.post(new SetTextRunnable(this, message));
        }
    }
    
    @Override
    public void onStop() {
        if (!this.activity.isFinishing()) {
            this.activity.handler.post(new ViewUpdater(this));
        }
    }
}

package com.dalleno.android.touchcontact;

public class ContactCallback implements ProgressListener {
    final ContactMenuActivity activity;
    
    public ContactCallback(ContactMenuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onMessage(String message) {
        if (!this.activity.isFinishing()) {
            this.activity.handler.post(new SetTextRunnable(this, message));
        }
    }
    
    @Override
    public void onFinish() {
        if (!this.activity.isFinishing()) {
            this.activity.handler.post(new ViewUpdater(this));
        }
    }
}

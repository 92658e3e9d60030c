/*
 * Ties a context and a sync session to one refresh listener that is registered for both state and
 * message events. init must run first, because the other methods use the fields it sets.
 */
package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.content.Context;

class PermissionRequester {
    Context context;
    private RefreshListener listener = new RefreshListener(this);
    SyncSession session;

    void init(Context context, SyncSession session) {
        this.context = context;
        this.session = session;
        EventDispatcher.addStateListener(this.listener);
        EventDispatcher.addMessageListener(this.listener);
    }

    void requestPermissions(Activity activity, String[] permissions) {
        // A request made while the session reports busy is dropped, not queued.
        if (!this.session.isBusy()) {
            this.session.requestPermissions(activity, permissions, new ActionCallback2(this));
        }
    }

    /**
     * Signals resume to listeners, then starts a new content load whose errors go to an
     * ErrorHandler.
     */
    void start() {
        EventDispatcher.notifyResume();
        new ContentLoader(this.session).load(this.context, new ErrorHandler(this));
    }
}

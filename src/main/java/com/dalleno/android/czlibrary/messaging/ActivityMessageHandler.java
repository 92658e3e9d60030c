/*
 * Delivers posted events to the host activity only while it is resumed, holding the rest until the
 * next resume. It registers itself with the activity's lifecycle listeners; onResume opens
 * delivery and replays deferred messages, while onPause and onRestoreState close it. In
 * ActivityDelegate, onSaveInstanceState dispatches onRestoreState, so events arriving after state
 * is saved also wait.
 */
package com.dalleno.android.czlibrary.messaging;

import android.os.Bundle;
import android.os.Message;

import com.dalleno.android.czlibrary.callback.IndexedCallback;
import com.dalleno.android.czlibrary.callback2.ActivityLifecycle;
import com.dalleno.android.czlibrary.resolver.BaseActivity;

public class ActivityMessageHandler extends MessageHandler implements ActivityLifecycle {
    final private IndexedCallback target;
    private boolean resumed;

    public ActivityMessageHandler(BaseActivity activity) {
        this.resumed = false;
        // Null when the activity does not implement IndexedCallback; events that arrive while
        // resumed are then dropped.
        this.target = activity instanceof IndexedCallback ? (IndexedCallback) activity : null;
        ActivityMessageHandler self = this;
        activity.addLifecycleListener(self);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void onResume() {
        resumed = true;
        flushDeferred();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestoreState(Bundle loadingIndicator) {
        resumed = false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public synchronized void handleMessage(Message msg) {
        final MessageEnvelope packed = (MessageEnvelope)msg.obj;
        if (resumed) {
            if (target != null) {
                target.onEvent(packed.what, packed.payload);
            }
        } else {
            // React on next resume
            deferMessage(msg);
        }
    }
}

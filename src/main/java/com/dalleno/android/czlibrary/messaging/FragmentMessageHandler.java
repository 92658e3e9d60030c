/*
 * Delivers posted events to the host fragment only while it is active, holding the rest until the
 * next resume. It registers itself as a fragment lifecycle listener; onFragmentResume opens
 * delivery and replays deferred messages, while onFragmentCreate and onViewDestroyed close it. It
 * starts inactive, so events posted before the first resume are queued.
 */
package com.dalleno.android.czlibrary.messaging;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.dalleno.android.czlibrary.callback.ResultCallback;
import com.dalleno.android.czlibrary.callback2.FragmentLifecycle;

public class FragmentMessageHandler extends MessageHandler implements FragmentLifecycle {
    private final ResultCallback target;
    private boolean active;

    public FragmentMessageHandler(com.dalleno.android.czlibrary.resolver.BaseFragment fragment) {
        this.active = false;
        // Null when the fragment does not implement ResultCallback; events that arrive while
        // active are then dropped.
        this.target = fragment instanceof ResultCallback ? (ResultCallback)fragment : null;
        FragmentMessageHandler self = this;
        fragment.addFragmentLifecycleListener(self);
    }

    @Override
    public void onFragmentDetach() {

    }

    @Override
    public void onFragmentResume() {
        active = true;
        flushDeferred();
    }

    @Override
    public void onFragmentCreate(Bundle loadingIndicator) {
        active = false;
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentStart() {

    }

    @Override
    public void onFragmentStop() {

    }

    @Override
    public void onViewDestroyed() {
        // the fragment's pause dispatches this (MapLifecycleManager.onPause)
        active = false;
    }

    @Override
    public void onFragmentDestroy() {

    }

    @Override
    public void onFragmentSaveState(Bundle outState) {

    }

    @Override
    public synchronized void handleMessage(Message msg) {
        final MessageEnvelope packed = (MessageEnvelope)msg.obj;
        // Messages received while inactive are copied and re-sent on resume, so they pass through
        // this method again in arrival order.
        if (active) {
            if (target != null) {
                target.onEvent(packed.what, packed.payload);
            }
        } else {
            // React on next resume
            deferMessage(msg);
        }
    }
}

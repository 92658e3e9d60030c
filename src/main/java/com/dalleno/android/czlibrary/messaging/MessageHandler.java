package com.dalleno.android.czlibrary.messaging;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Defers interaction if owner is not active
 */
public abstract class MessageHandler extends Handler {
    private final MessageHandler self = this;
    /** Queue of all events received when owner was inactive */
    private final List pending = new ArrayList();

    /**
     * Sends handler event remembering all of its details until handled
     * @param what message id
     * @param payload data
     */
    public final synchronized void postEnvelope(int what, Object payload) {
        final Message message = Message.obtain();
        message.obj = new MessageEnvelope(what, payload);
        sendMessage(message);
    }

    protected void deferMessage(android.os.Message message) {
        final android.os.Message msg = android.os.Message.obtain();
        msg.copyFrom(message);
        pending.add(msg);
    }

    protected void flushDeferred() {
        while (pending.size() > 0) {
            sendMessage((android.os.Message)pending.remove(0));
        }
    }
}

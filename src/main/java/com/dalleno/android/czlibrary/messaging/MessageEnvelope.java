/*
 * Pairs an event id with its payload, so that handlers can unpack both.
 */
package com.dalleno.android.czlibrary.messaging;

public class MessageEnvelope {
    protected int what;
    protected Object payload;

    protected MessageEnvelope(int what, Object payload) {
        this.what = what;
        this.payload = payload;
    }
}

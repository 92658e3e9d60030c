/*
 * Single-method callback receiving an int request id and an Object payload.
 */
package com.dalleno.android.czlibrary.callback;

public interface ResultCallback {
    void onEvent(int requestId, Object payload);
}

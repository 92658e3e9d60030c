/*
 * Single-method callback receiving an int and an Object request id.
 */
package com.dalleno.android.czlibrary.callback;

public interface IndexedCallback {
    void onEvent(int resultData, Object requestId);
}

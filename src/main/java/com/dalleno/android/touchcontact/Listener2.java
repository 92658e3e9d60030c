/*
 * Callback interface with start, per-item string, and done notifications.
 */
package com.dalleno.android.touchcontact;

public interface Listener2 {
    void onStart();
    void onItem(String str);
    void onDone();
}

/*
 * Finds views by id and configures them with text and three ints, or with a state.
 */
package com.dalleno.android.czlibrary.callback2;

import android.view.View;

public interface ViewHost {

    View findViewById(int viewId);

    void configure(int viewId, String text, int value1, int value2, int value3);

    void setViewState(int viewId, int state);
}

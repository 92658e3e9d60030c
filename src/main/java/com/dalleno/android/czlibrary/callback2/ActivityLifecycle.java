/*
 * Declares six no-argument activity lifecycle callbacks, plus two that save or restore state
 * through a Bundle.
 */
package com.dalleno.android.czlibrary.callback2;

import android.os.Bundle;

public interface ActivityLifecycle {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveState(Bundle outState);

    void onRestoreState(Bundle savedInstanceState);
}

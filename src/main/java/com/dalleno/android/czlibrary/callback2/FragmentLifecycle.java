/*
 * Declares callbacks for fragment lifecycle stages and for view creation and destruction; only the
 * create, view-created and save-state calls carry a Bundle.
 */
package com.dalleno.android.czlibrary.callback2;

import android.os.Bundle;
import android.view.View;

public interface FragmentLifecycle {

    void onViewCreated(View view, Bundle savedInstanceState);

    void onViewDestroyed();

    void onFragmentCreate(Bundle savedInstanceState);

    void onFragmentStart();

    void onFragmentResume();

    void onFragmentPause();

    void onFragmentDetach();

    void onFragmentStop();

    void onFragmentDestroy();

    void onFragmentSaveState(Bundle outState);
}

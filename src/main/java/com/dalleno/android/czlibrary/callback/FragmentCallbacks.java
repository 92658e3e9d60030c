/*
 * Contract for taking a Fragment with an int id, the second method adding an Object request id.
 */
package com.dalleno.android.czlibrary.callback;

import androidx.fragment.app.Fragment;

public interface FragmentCallbacks {
    void startFragment(Fragment fragment, int fragmentId);

    void startFragmentForResult(Fragment fragment, int fragmentId, Object requestId);
}

/*
 * Passes an implementer a DialogFragment at the point where the caller treats it as ready.
 */
package com.dalleno.android.czlibrary.callback2;

import androidx.fragment.app.DialogFragment;

public interface DialogCallback {

    void onDialogReady(DialogFragment dialogFragment);
}

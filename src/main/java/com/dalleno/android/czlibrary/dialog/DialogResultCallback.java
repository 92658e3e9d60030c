/*
 * Callback for a DialogFragment result carrying an int id, with a second method that also passes
 * an Object.
 */
package com.dalleno.android.czlibrary.dialog;

import androidx.fragment.app.DialogFragment;

public interface DialogResultCallback {
    void onDialogResult(DialogFragment dialog, int resultId);

    void onDialogResultWithData(DialogFragment dialog, int resultId, Object data);
}

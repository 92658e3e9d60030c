/*
 * Single-method callback told which DialogFragment a dismissal concerns.
 */
package com.dalleno.android.czlibrary.dialog;

import androidx.fragment.app.DialogFragment;

public interface DialogDismissCallback {
    void onDialogDismissed(DialogFragment dialog);
}

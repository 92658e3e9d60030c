/*
 * Shows the fixed progress layout in a CzTheme_Dialog_Translucent dialog and takes no arguments. A
 * cancel is reported once through cancelResult, which reaches a DialogDismissCallback parent
 * fragment or activity as onDialogDismissed.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalleno.android.touchcontact.R;

public class ProgressDialogFragment extends HostAwareDialogFragment

{

    private final ProgressDialogFragment self = this;

    public static ProgressDialogFragment newInstance()

    {
        ProgressDialogFragment pdf = new ProgressDialogFragment();
        return pdf;
    }

    @Override
    public void onCancel(DialogInterface dialog)

    {
        super.onCancel(dialog);
        cancelResult();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)

    {
        Dialog dialog = new Dialog(getContext(), R.style.CzTheme_Dialog_Translucent);
        dialog.setContentView(R.layout.czlib_fragment_progress_dialog);
        return dialog;
    }

}

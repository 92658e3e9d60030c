/*
 * Shows a platform alert with a single message and an OK button, and reports the code from its
 * AlertDialogArgs to the nearest DialogResultCallback ancestor. Pressing OK reports through the
 * with-data path, cancelling reports through the plain path, and the base class's busy flag stops
 * a second report while one is in flight.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dalleno.android.czlibrary.model.parcel.AlertDialogArgs;

public class AlertDialogFragment extends BaseDialogFragment implements android.content
        .DialogInterface.OnClickListener {

    private final AlertDialogFragment self = this;

    /**
     * Filled in onCreateDialog; onClick and onCancel read its code, so they depend on the dialog
     * having been created first.
     */
    private AlertDialogArgs args;

    public static AlertDialogFragment newInstance(Context context, AlertDialogArgs args) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(AlertDialogArgs.class.getCanonicalName(), args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling reports through onDialogResult, unless a result is already in flight.
        notifyResult(args.code);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)

    {
        if (which == Dialog.BUTTON_POSITIVE) {
            // OK reports through onDialogResultWithData with null data; the alert's own button
            // handling closes it, and the base class only clears busy after its delay.
            notifyResultWithData(args.code, null);
        } else {
            notifyResult(args.code);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        args = bundle.getParcelable(AlertDialogArgs.class.getCanonicalName());

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(args.message);
        builder.setPositiveButton(android.R.string.ok, self);
        builder.setCancelable(true);

        return builder.create();
    }

}

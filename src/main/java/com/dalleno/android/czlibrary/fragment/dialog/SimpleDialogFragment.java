/*
 * Shows a titled dialog with one button, configured by Labeled arguments. Tapping the button whose
 * id is sequence delivers the code with null data through deliverResult, dismissing at once unless
 * delayDismiss is set. Cancelling by back key or outside touch reports the code through the plain
 * result path, skipped if a result is already in flight.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.dalleno.android.czlibrary.model.parcel.Labeled;
import com.dalleno.android.touchcontact.R;

public class SimpleDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private final SimpleDialogFragment self = this;

    private Labeled args;

    public static SimpleDialogFragment newInstance(Context context, Labeled args) {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Labeled.class.getCanonicalName(), args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyResult(args.code);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than the sequence button are ignored.
        if (view.getId() == args.sequence) {
            deliverResult(args.code, null, args.delayDismiss);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        args = bundle.getParcelable(Labeled.class.getCanonicalName());

        Dialog dialog = new Dialog(getContext(), R.style.CzTheme_Dialog_Translucent);
        dialog.setContentView(args.layoutRes);

        setTextOrHide(dialog, args.titleId, args.title);

        // The summary text labels the button; with an id of 0 it stays unbound, and the dialog can
        // then only be cancelled.
        setupTextButton(dialog, args.sequence, args.summary, self);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

}

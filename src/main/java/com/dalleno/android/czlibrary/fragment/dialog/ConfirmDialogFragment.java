/*
 * Shows a two-button confirmation built from a layout and view ids carried in Tagged arguments.
 * The button with id rating sends the code with null data through deliverResult, honouring
 * delayDismiss. The button with id ordinal cancels the dialog while it is idle. Every cancel,
 * whether by button, back key or outside touch, reports the same code through the plain result
 * path.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.dalleno.android.czlibrary.model.parcel.Tagged;
import com.dalleno.android.touchcontact.R;

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private final ConfirmDialogFragment self = this;

    /**
     * Read in onCreateDialog; the click and cancel handlers rely on it.
     */
    private Tagged args;

    public static ConfirmDialogFragment newInstance(Context context, Tagged args) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Tagged.class.getCanonicalName(), args);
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
        int id = view.getId();
        // rating is checked first, so if both ids were equal a tap would confirm.
        if (id == args.rating) {
            deliverResult(args.code, null, args.delayDismiss);
        } else if (id == args.ordinal) {
            if (isIdle()) {
                // cancel() leads to onCancel, which reports the code.
                getDialog().cancel();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        args = bundle.getParcelable(Tagged.class.getCanonicalName());

        Dialog dialog = new Dialog(getContext(), R.style.CzTheme_Dialog_Translucent);
        dialog.setContentView(args.layoutRes);

        setTextOrHide(dialog, args.titleId, args.title);

        // rating gets the caption text and ordinal the footer text; a blank text keeps the
        // layout's label, and an id of 0 leaves that button unbound.
        setupTextButton(dialog, args.rating, args.caption, self);

        setupTextButton(dialog, args.ordinal, args.footer, self);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}

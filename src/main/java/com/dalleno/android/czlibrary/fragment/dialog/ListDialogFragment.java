/*
 * Shows a list of choice buttons, one inflated row per tag, plus an optional cancel button,
 * configured by Product arguments. Tapping a row delivers its zero-based position as the result
 * data. Cancelling reports the code through deliverResultOnce with delayDismiss as its force flag,
 * so with delayDismiss true a cancel is reported even while a choice is in flight. Touches outside
 * the dialog do not cancel it, leaving the back key and the limit button.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalleno.android.czlibrary.model.parcel.Product;
import com.dalleno.android.czlibrary.util.ViewUtils;
import com.dalleno.android.touchcontact.R;

public class ListDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private final ListDialogFragment self = this;

    private Product args;

    public static ListDialogFragment newInstance(Context context, Product args) {
        ListDialogFragment fragment = new ListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Product.class.getCanonicalName(), args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Passes delayDismiss as force, unlike the sibling dialogs that cancel through
        // notifyResult.
        deliverResultOnce(args.code, args.delayDismiss);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == args.total) {
            int pos = (int) view.getTag();
            // pos is boxed to an Integer as the data; with tags ["Red", "Blue"], tapping Blue
            // sends 1.
            deliverResult(args.code, pos, args.delayDismiss);
        } else if (id == args.limit) {
            // Cancel is ignored while a choice is in flight.
            if (isIdle()) {
                getDialog().cancel();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        args = bundle.getParcelable(Product.class.getCanonicalName());

        Dialog dialog = new Dialog(getContext(), R.style.CzTheme_Dialog_Translucent);
        dialog.setContentView(args.layoutRes);

        LinearLayout container = dialog.findViewById(args.count);

        setTextOrHide(dialog, args.titleId, args.title);

        int index = 0;
        for (String tag : args.tags) {
            View view = ViewUtils.inflate(getContext(), args.score);
            // the item's position is kept as the button tag for onClick
            bindButton(view, args.total, tag, self).setTag(index);
            index++;
            container.addView(view);
        }

        setupTextButton(dialog, args.limit, args.note, self);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}

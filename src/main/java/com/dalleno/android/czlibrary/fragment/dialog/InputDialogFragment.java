/*
 * Shows a dialog of text inputs with confirm and cancel buttons, configured by Group arguments.
 * onCreateDialog prefills each input listed in photos from keywords and remarks by index, collects
 * it in order, and hides any input past the shorter of those two lists. The rating button delivers
 * the list of collected input texts through deliverResult, honouring delayDismiss. The ordinal
 * button cancels while idle, and every cancel reports the code without data.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalleno.android.czlibrary.model.parcel.Group;
import com.dalleno.android.czlibrary.util.StringUtils;
import com.dalleno.android.czlibrary.util.ViewUtils;
import com.dalleno.android.touchcontact.R;

import java.util.ArrayList;
import java.util.List;

public class InputDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private final InputDialogFragment self = this;
    /**
     * Collected inputs in photos order; the delivered list follows this order, one string per
     * input.
     */
    private final List<EditText> inputViews = new ArrayList<>();

    private Group args;

    public static InputDialogFragment newInstance(Context context, Group args) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Group.class.getCanonicalName(), args);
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
        if (id == args.rating) {
            // A fresh list on each tap, so a tap after the busy delay sends the texts as they
            // stand then.
            List<String> values = new ArrayList<>();
            for (EditText value : inputViews) {
                values.add(ViewUtils.getText(value));
            }
            deliverResult(args.code, values, args.delayDismiss);
        } else if (id == args.ordinal) {
            // Cancel is ignored while a result is in flight.
            if (isIdle()) {
                getDialog().cancel();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        args = bundle.getParcelable(Group.class.getCanonicalName());

        Dialog dialog = new Dialog(getContext(), R.style.CzTheme_Dialog_Translucent);
        dialog.setContentView(args.layoutRes);

        setTextOrHide(dialog, args.titleId, args.title);

        int i = 0;
        for (int input : args.photos) {
            EditText inp = dialog.findViewById(input);
            // Needs both a value and a hint entry at index i. With photos [a, b], one keyword and
            // two remarks, a is collected and b hidden, so confirm sends a one-element list.
            if (args.keywords.size() > i && args.remarks.size() > i) {
                inputViews.add(inp);
                String value = args.keywords.get(i);
                String hint = args.remarks.get(i);
                // A blank value or hint keeps the input's layout text or hint.
                if (StringUtils.isNotBlank(value)) {
                    inp.setText(value);
                }
                if (StringUtils.isNotBlank(hint)) {
                    inp.setHint(hint);
                }
            } else {
                ViewUtils.setVisibility(inp, View.GONE);
            }
            i++;
        }

        setupTextButton(dialog, args.rating, args.caption, self);
        setupTextButton(dialog, args.ordinal, args.footer, self);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

}

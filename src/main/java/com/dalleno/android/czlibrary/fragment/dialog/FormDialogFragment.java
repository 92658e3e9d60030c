/*
 * Shows a form of text inputs above a column of action buttons, all described by Bundle2
 * arguments. onCreateDialog fills and collects inputs by index, hides the rest, and inflates one
 * row from the score layout per tag, tagging that row's button with its position. A tap on any
 * action button gathers the current text of the collected inputs and delivers an Outcome of the
 * button position and those values. The limit button, or any other cancel, reports the code
 * without data.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalleno.android.czlibrary.model.parcel.Bundle2;
import com.dalleno.android.czlibrary.response.Outcome;
import com.dalleno.android.czlibrary.util.StringUtils;
import com.dalleno.android.czlibrary.util.ViewUtils;
import com.dalleno.android.touchcontact.R;

import java.util.ArrayList;
import java.util.List;

public class FormDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private final FormDialogFragment self = this;
    /**
     * Only the inputs that got both a value and a hint slot, in the order of args.images; their
     * texts become the Outcome values.
     */
    private final List<EditText> inputViews = new ArrayList<>();

    private Bundle2 args;

    public static FormDialogFragment newInstance(Context context, Bundle2 args) {
        FormDialogFragment fragment = new FormDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Bundle2.class.getCanonicalName(), args);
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
        // Every row's button shares the id total, so only the tag tells them apart.
        if (id == args.total) {
            // The tag set in onCreateDialog is an Integer and is unboxed here.
            int pos = (int) view.getTag();
            List<String> values = new ArrayList<>();
            for (EditText value : inputViews) {
                values.add(ViewUtils.getText(value));
            }
            Outcome outcome = new Outcome(pos, values);
            deliverResult(args.code, outcome, args.delayDismiss);
        } else if (id == args.limit) {
            // Cancel is ignored while a result is in flight.
            if (isIdle()) {
                getDialog().cancel();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        args = bundle.getParcelable(Bundle2.class.getCanonicalName());

        Dialog dialog = new Dialog(getContext(), R.style.CzTheme_Dialog_Translucent);
        dialog.setContentView(args.layoutRes);

        LinearLayout container = dialog.findViewById(args.count);

        setTextOrHide(dialog, args.titleId, args.title);

        int i = 0;
        // Row position, counted separately from the input index i.
        int v = 0;
        for (int input : args.images) {
            EditText inp = dialog.findViewById(input);
            // An input is used only when both labels and comments reach index i. With images [a,
            // b, c], two labels and two comments, a and b are filled and collected, and c is
            // hidden.
            if (args.labels.size() > i && args.comments.size() > i) {
                inputViews.add(inp);
                String value = args.labels.get(i);
                String hint = args.comments.get(i);
                // A blank value or hint leaves the input's layout text or hint in place.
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

        // Tags ["Save", "Discard"] give rows tagged 0 and 1, so tapping Discard delivers
        // Outcome(1, texts of a and b).
        for (String tag : args.tags) {
            View view = ViewUtils.inflate(getContext(), args.score);
            // the button's position is kept as its tag for onClick
            bindButton(view, args.total, tag, self).setTag(v);
            // Rows are added in tag order to the container with id count.
            container.addView(view);
            v++;
        }

        setupTextButton(dialog, args.limit, args.note, self);

        // An outside touch cancels too, which reports through onCancel.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

}

/*
 * Gives dialog fragments a shared busy flag that lets one result through at a time, helpers that
 * wire title text and buttons into a dialog's layout, and a full-width window. deliverResult marks
 * the dialog busy and hands code and data to the nearest DialogResultCallback ancestor. It then
 * either dismisses at once or posts DismissRunnable to clear the flag after DISMISS_DELAY_MS.
 * deliverResultOnce reports without data and neither dismisses nor schedules a reset.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalleno.android.czlibrary.dialog.DialogResultCallback;
import com.dalleno.android.czlibrary.util.FragmentUtils;
import com.dalleno.android.czlibrary.util.StringUtils;
import com.dalleno.android.czlibrary.util.ViewUtils;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Milliseconds between a delayed result and busy being cleared again.
     */
    private static final int DISMISS_DELAY_MS = 300;

    private final BaseDialogFragment self = this;
    private final Runnable dismissRunnable = new DismissRunnable(self);
    /**
     * Created on the first delayed result, bound to the calling thread's looper.
     */
    private Handler handler;

    /**
     * Package-private so DismissRunnable can reset it; true from the moment a result is sent.
     */
    boolean busy;

    /**
     * Returns null when id is 0, otherwise the TextView found inside view; blank text keeps the
     * layout's own label.
     */
    protected View bindButton(View view, int id, String text, View.OnClickListener listener) {
        if (id == 0) {
            return null;
        }
        TextView btn = view.findViewById(id);
        if (StringUtils.isNotBlank(text)) {
            ViewUtils.setText(btn, text);
        }
        btn.setOnClickListener(listener);
        return btn;
    }

    /**
     * Plain result without data, skipped while busy; the dialog is left open.
     */
    protected void notifyResult(int code) {
        deliverResultOnce(code, false);
    }

    /**
     * Same as notifyResultWithData with null data, so it also takes the delayed path.
     */
    protected void notifyResultNoData(int code) {
        notifyResultWithData(code, null);
    }

    /**
     * Always takes the delayed path: busy is cleared after DISMISS_DELAY_MS, and dismiss is not
     * called here.
     */
    protected void notifyResultWithData(int code, Object data) {
        deliverResult(code, data, true);
    }

    protected void deliverResult(int code, Object data, boolean delayDismiss) {
        // Drops repeat taps: two taps 100 ms apart deliver once, and a tap after 300 ms delivers
        // again when delayDismiss is true.
        if (busy) {
            return;
        }
        busy = true;
        // With no callback ancestor the result is dropped, but busy is still set.
        DialogResultCallback client = (DialogResultCallback) FragmentUtils.findAncestorOfType(self,
                DialogResultCallback.class);
        if (client != null) {
            client.onDialogResultWithData(self, code, data);
        }
        if (!delayDismiss) {
            // Busy stays set after dismissing, so later non-forced calls on this instance report
            // nothing.
            dismiss();
        } else {
            // keep the dialog open and accept input again after a short delay
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(dismissRunnable, DISMISS_DELAY_MS);
        }
    }

    protected void deliverResultOnce(int code, boolean force) {
        // force skips the busy check; busy is set either way, and nothing here resets it.
        if (!force && busy) {
            return;
        }
        busy = true;
        DialogResultCallback client = (DialogResultCallback) FragmentUtils.findAncestorOfType(self,
                DialogResultCallback.class);
        if (client != null) {
            client.onDialogResult(self, code);
        }
    }

    /**
     * A blank text hides the view entirely, so the layout reserves no space for a missing title.
     */
    protected void setTextOrHide(Dialog dialog, int id, String text) {
        TextView tv = dialog.findViewById(id);
        if (StringUtils.isBlank(text)) {
            ViewUtils.setVisibility(tv, View.GONE);
        } else {
            ViewUtils.setText(tv, text);
        }
    }

    protected void setupTextButton(Dialog dialog, int id, String text, View.OnClickListener
            listener) {
        // An id of 0 means the layout has no such button, so nothing is bound.
        if (id == 0) {
            return;
        }
        TextView btn = dialog.findViewById(id);
        if (StringUtils.isNotBlank(text)) {
            ViewUtils.setText(btn, text);
        }
        btn.setOnClickListener(listener);
    }

    /**
     * Widens the window to match its parent and fits the height to the content; skipped when no
     * dialog exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dlg.getWindow().setAttributes(params);
        }
    }

    /**
     * Subclasses check this before cancelling, so a cancel button does nothing while a result is
     * in flight.
     */
    protected boolean isIdle() {
        return !busy;
    }

}

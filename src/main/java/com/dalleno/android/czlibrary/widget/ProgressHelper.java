/*
 * Shows and hides a progress indicator in one of two modes fixed by the constructor. Given an
 * Activity, it shows a spinner dialog through DialogUtils; given a View, it toggles the visibility
 * of the progress layout found inside that view. Once markDismissed is called, show and hide do
 * nothing and isProgressShowing reports false. Nothing in the class clears that flag again.
 */
package com.dalleno.android.czlibrary.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.dalleno.android.czlibrary.util.DialogUtils;
import com.dalleno.android.czlibrary.util.ViewUtils;
import com.dalleno.android.touchcontact.R;

public class ProgressHelper {

    private final Activity activity;
    /**
     * This is set only in activity mode; each show replaces it, and hide stores whatever
     * dismissDialog returns.
     */
    private ProgressDialog progressDialog;
    private final View progressLayout;
    private boolean dismissed;
    /**
     * This is reported by isCancelable and written only by setCancelable, not by the argument to
     * show.
     */
    private boolean cancelable;


    public ProgressHelper(View view) {
        activity = null;
        progressLayout = ViewUtils.findView(view, R.id.czlibrary_view_progress_layout);
    }

    public ProgressHelper(Activity activity) {
        this.activity = activity;
        progressLayout = null;
    }

    // XORs characters from the end, alternating 0x64 and 0x5c.
    public static String decodeString(Object value) {
        // A non-String argument fails this cast, and an empty string skips the loop and yields an
        // empty string.
        String str = (String) value;
        int length = str.length();
        char[] chars = new char[length];
        // The loop steps two characters at a time from the end; for length 3, indices 2 and 0 get
        // 0x64 and index 1 gets 0x5c, and the break ends odd lengths at index 0.
        int index = length - 1;
        while (index >= 0) {
            char current = str.charAt(index);
            int previous = index - 1;
            chars[index] = (char) (current ^ 0x64);
            if (previous < 0) {
                break;
            }
            index = previous - 1;
            chars[previous] = (char) (str.charAt(previous) ^ 0x5c);
        }
        return new String(chars);
    }

    public View getView() {
        return progressLayout;
    }

    public void markDismissed() {
        dismissed = true;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // View mode has no dialog, so there the flag is only stored.
        if (activity != null && progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * In activity mode only an existing dialog that reports isShowing counts; in view mode only a
     * present layout that ViewUtils reports visible counts.
     */
    public boolean isProgressShowing() {
        boolean showing = false;
        if (isDismissed()) {
            return showing;
        }
        if (activity != null) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                return showing;
            }
            showing = true;
            return showing;
        }
        if (progressLayout == null) {
            return showing;
        }
        boolean visible = ViewUtils.isVisible(progressLayout);
        if (!visible) {
            return showing;
        }
        showing = true;
        return showing;
    }

    public void hide() {
        if (isDismissed()) {
        } else {
            if (activity != null) {
                progressDialog = ((ProgressDialog) DialogUtils.dismissDialog(activity, progressDialog));
            } else {
                // 8 is View.GONE, so the layout also gives up its space; show uses 0, which is
                // View.VISIBLE.
                ViewUtils.setVisibility(progressLayout, 8);
            }
        }
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void show(boolean cancelable) {
        if (isDismissed()) {
        } else {
            if (activity != null) {
                // Any earlier dialog is passed to dismissDialog before the new spinner replaces
                // the reference.
                DialogUtils.dismissDialog(activity, progressDialog);
                progressDialog = DialogUtils.showSpinnerDialog(activity, cancelable);
            } else {
                ViewUtils.setVisibility(progressLayout, 0);
            }
        }
    }
}

/*
 * Reports a dialog's end once to a host that implements DialogDismissCallback, looking at the
 * parent fragment first and then at the activity. The delivered flag is set on the first report
 * and never cleared, so later non-forced reports are dropped. onStart stretches the window to
 * match its parent in both width and height.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalleno.android.czlibrary.dialog.DialogDismissCallback;

public abstract class HostAwareDialogFragment extends DialogFragment {

    private final HostAwareDialogFragment self = this;

    private boolean delivered;

    protected DialogDismissCallback findHost() {
        // Before the fragment is attached there is no host, so null is returned.
        if (!isAdded()) {
            return null;
        }
        Fragment frag = getParentFragment();
        if (frag instanceof DialogDismissCallback) {
            return (DialogDismissCallback) frag;
        }
        FragmentActivity act = getActivity();
        if (act instanceof DialogDismissCallback) {
            return (DialogDismissCallback) act;
        }
        return null;
    }

    /**
     * A non-forced report, used when the dialog is cancelled.
     */
    protected void cancelResult() {
        deliverResult(false);
    }

    protected void deliverResult(boolean force) {
        if (!force && delivered) {
            return;
        }
        // Set before the host lookup, so a report made with no host found is still counted as
        // delivered.
        delivered = true;
        DialogDismissCallback client = findHost();
        if (client != null) {
            client.onDialogDismissed(self);
        }
    }

    protected boolean canDeliver() {
        return !delivered;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

}

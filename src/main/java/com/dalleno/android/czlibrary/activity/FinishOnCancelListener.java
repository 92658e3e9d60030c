/*
 * Finishes the activity held by the given MapFragment whenever the dialog it listens to is
 * cancelled.
 */
package com.dalleno.android.czlibrary.activity;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    final MapFragment host;

    FinishOnCancelListener(MapFragment dialog) {
        this.host = dialog;
    }

    @Override
	public void onCancel(DialogInterface dialog) {
        // just finish activity
        host.activity.finish();
	}
}

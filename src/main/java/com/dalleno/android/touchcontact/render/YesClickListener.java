/*
 * Sets DialogHelper.confirmed only for the positive button, whose code is -1; any other button
 * leaves it false, as SetActiveRunnable reset it.
 */
package com.dalleno.android.touchcontact.render;

import android.content.DialogInterface;

class YesClickListener implements DialogInterface.OnClickListener {

    final SetActiveRunnable parent;

    YesClickListener(SetActiveRunnable setActiveRunnable) {
        this.parent = setActiveRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == -1) {
            DialogHelper.confirmed = true;
        }
    }
}

package com.dalleno.android.touchcontact.ui.dialog;

import android.content.Context;
import android.util.Log;

/**
 * One analytics event of the app: its category, action and label, and a value where the subclass has one
 * (ShortcutDialog gives its contact id). The caller hands it to TaskRunner.run, which runs it on the main
 * thread. The tracker that TaskRunner.init keeps contacts no analytics service, so run() reports the event
 * to the log.
 */
public class DialogBase implements Runnable {
    private final String category;
    private final String action;
    private final String label;
    private final Long value;

    public DialogBase(final Context context, final String category, final String action, final String label) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = null;
    }

    public DialogBase(final Context context, final String category, final String action, final String label, final long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    @Override
    public void run() {
        StringBuilder event = new StringBuilder().append(category).append('/').append(action).append('/').append(label);
        if (value != null) {
            event.append('/').append(value.longValue());
        }
        Log.i(getClass().getSimpleName(), event.toString());
    }
}

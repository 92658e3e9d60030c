/*
 * Runs on the worker thread started by DialogHelper.showChoice and shows the choice list with its
 * listeners, or wakes the waiter at once when the helper's activity is no longer the current
 * screen.
 */
package com.dalleno.android.touchcontact.render;

final class ChoiceRunnable implements Runnable {

    final String[] items;

    ChoiceRunnable(String[] strArr) {
        this.items = strArr;
    }

    @Override
    public void run() {
        DialogHelper.confirmed = false;
        if (BoardScreen.getCurrent() != DialogHelper.activity) {
            synchronized (DialogHelper.monitor) {
                DialogHelper.monitor.notify();
            }
            return;
        }
        DialogHelper.showChoiceDialog(DialogHelper.activity.uiHandler, DialogHelper.builder, this.items, new ChoiceClickListener2(this), new CancelNotifier(this));
    }
}

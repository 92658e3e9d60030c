/*
 * Shows blocking dialogs on behalf of a worker thread that holds a shared lock. showMessage and
 * showChoice each start a helper thread that posts the dialog to the activity's UI handler. The
 * caller then releases the lock, waits on monitor until a listener notifies it, and takes the lock
 * again. Results come back through the static fields confirmed and selectedIndex, which each
 * request resets before showing. init must run first to set the activity, lock, builder and dialog
 * slots.
 */
package com.dalleno.android.touchcontact.render;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;

import com.dalleno.android.czlibrary.util.FragmentUtils;
import com.dalleno.android.czlibrary.resolver.SdkVersion;

import java.util.concurrent.CountDownLatch;

public class DialogHelper {

    /**
     * Two dialogs built in init. showMessage uses the first one on its first call and the last one
     * on every later call.
     */
    private static AlertDialog[] dialogs;

    static BoardScreen activity;

    private static int dialogIndex;

    static LockWrapper lock;

    static AlertDialog dialog;

    static int selectedIndex;

    static boolean active = false;

    static boolean confirmed;

    static AlertDialog.Builder builder;

    static final Object monitor = new Object();

    /**
     * Returns the position recorded by ChoiceClickListener2, or -1 if none was recorded before the
     * waiter woke, for example when ChoiceRunnable finds that the activity has changed.
     */
    public static int showChoice(String header, String[] labels) {
        builder.setTitle(header);
        selectedIndex = -1;
        Thread worker = new Thread(new ChoiceRunnable(labels));
        worker.start();
        waitForResponse();
        return selectedIndex;
    }

    // Releases the shared lock while waiting for the dialog listeners to notify the monitor
    static void waitForResponse() {
        synchronized (monitor) {
            try {
                lock.unlock();
                // An interrupt ends the wait early and clears confirmed, so showMessage then
                // returns false.
                monitor.wait();
            } catch (InterruptedException e) {
                confirmed = false;
            }
        }
        // The lock is retaken outside the synchronized block, so this thread does not hold the
        // monitor while it blocks on the lock.
        lock.lock();
    }

    /**
     * Does nothing when no BoardScreen is current, which leaves any earlier state in place.
     * Otherwise it marks the helper active, builds the lock, dialog slots and builder against the
     * current activity, and starts a thread running ReleaseTask with the given executor.
     */
    static void init(TaskSubmitter executor) {
        activity = (BoardScreen) BoardScreen.getCurrent();
        if (activity == null) {
            return;
        }
        BoardScreen.togglePending(false);
        BoardScreen.toggleFlag(false);
        active = true;
        lock = new LockWrapper();
        dialog = null;
        dialogs = new AlertDialog[2];
        for (int i = 0; i < dialogs.length; i++) {
            dialogs[i] = new AlertDialog.Builder(activity).create();
        }
        dialogIndex = 0;
        builder = new AlertDialog.Builder(activity);
        Thread supervisor = new Thread(new ReleaseTask(executor));
        supervisor.start();
    }

    static void setActive(boolean active2) {
        active = active2;
    }

    static boolean isActive() {
        return active;
    }

    static boolean showMessage(String message, byte dialogType) {
        dialog = dialogs[dialogIndex];
        // Advances the slot but clamps it at the last one: the first call uses dialogs[0] and
        // every later call reuses dialogs[1].
        dialogIndex = dialogIndex + 1;
        if (dialogIndex >= dialogs.length) {
            dialogIndex = dialogs.length - 1;
        }
        dialog.setMessage(message);
        // The helper thread posts the dialog while this thread blocks in waitForResponse until a
        // listener notifies the monitor.
        new Thread(new SetActiveRunnable(dialogType)).start();
        waitForResponse();
        return confirmed;
    }

    // Off the UI thread, posts the dialog and blocks until a button is pressed or it is dismissed
    static final void showDialog(Handler dispatcher, byte mode, AlertDialog dialogRef, DialogInterface.OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        CountDownLatch latch = new CountDownLatch(1);
        dialogRef.setButton(FragmentUtils.decodeString(""), new ClickLatchListener(clickListener, latch));
        // Mode 1 shows only the first button; any other mode adds a second button that shares the
        // same click listener and latch.
        if (mode != 1) {
            dialogRef.setButton2(SdkVersion.decryptString(""), new ClickLatchListener(clickListener, latch));
        }
        dialogRef.setOnDismissListener(new DismissLatchListener(dismissListener, latch));
        // Off the UI thread, the show is posted and this thread waits on the latch. On the UI
        // thread itself the dialog is shown directly, because waiting there would block the looper
        // that delivers the button events.
        if (Thread.currentThread() != dispatcher.getLooper().getThread()) {
            dispatcher.post(new ShowDialogRunnable(dialogRef));
            try {
                latch.await();
                return;
            } catch (InterruptedException e) {
                return;
            }
        }
        dialogRef.show();
    }

    /**
     * Builds a two-line single-choice list with position 0 preselected. Like showDialog, it posts
     * and waits on the latch when called off the UI thread, and creates and shows the dialog
     * directly when called on it.
     */
    static final void showChoiceDialog(Handler dispatcher, AlertDialog.Builder dialogRef, String[] labels, DialogInterface.OnClickListener clickListener, DialogInterface.OnCancelListener cancelListener) {
        CountDownLatch latch = new CountDownLatch(1);
        LayoutInflater inflater = activity.getLayoutInflater();
        dialogRef.setSingleChoiceItems(new TwoLineAdapter(null, activity, android.R.layout.simple_list_item_2, labels, inflater), 0, new LatchedClickListener(clickListener, latch));
        dialogRef.setOnCancelListener(new CancelListener(cancelListener, latch));
        if (Thread.currentThread() != dispatcher.getLooper().getThread()) {
            dispatcher.post(new ShowDialogTask(dialogRef));
            try {
                latch.await();
                return;
            } catch (InterruptedException e) {
                return;
            }
        }
        dialogRef.create().show();
    }
}

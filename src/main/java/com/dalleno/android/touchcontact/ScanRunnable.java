/*
 * Shows a choice dialog for the given paths through the controller handler, passing itself to both
 * the choice and cancel listeners.
 */
package com.dalleno.android.touchcontact;

final class ScanRunnable implements Runnable {

	final String[] paths;

	ScanRunnable(String[] paths) {
		this.paths = paths;
	}

	@Override
	public void run() {
		DialogManager.success = false;
		// success is reset first. If the foreground activity is not the dialog's, one thread
		// waiting on DialogManager.monitor is woken and no dialog appears.
		if (TouchController.getActivity() != DialogManager.activity) {
			synchronized (DialogManager.monitor) {
				DialogManager.monitor.notify();
			}
			return;
		}

		DialogChoiceListener listener = new DialogChoiceListener(this);
		NotifyCancelListener cancelListener = new NotifyCancelListener(this);

		DialogManager.showChoices(TouchController.handler, DialogManager.dialogBuilder, paths, listener, cancelListener);

	}

}

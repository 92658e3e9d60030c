package com.dalleno.android.touchcontact.display;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets up the window of the main screen for the screen about to be drawn: the screens with a text
 * field (search and account) keep the soft keyboard's input, the others hide it.
 */
public final class ScreenSetup {
	private ScreenSetup() {
	}

	public static void apply(final Activity activity, Enum<?> screen) {
		if (activity == null) {
			return;
		}
		final String name = screen == null ? "" : screen.name();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				boolean input = name.equals("SEARCH") || name.equals("ACCOUNT");
				activity.getWindow().setSoftInputMode(input
						? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
						: WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
			}
		});
	}
}

package com.dalleno.android.touchcontact;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard over the main screen, used by the screens with a text field.
 */
final class InputPanel {
	private InputPanel() {
	}

	static void setVisible(boolean visible) {
		CanvasSurface view = TouchController.view;
		if (view == null) {
			return;
		}
		InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager == null) {
			return;
		}
		if (visible) {
			manager.showSoftInput(view, 0);
		} else {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}

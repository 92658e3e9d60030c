package com.dalleno.android.touchcontact;

/**
 * Keeps the position (1-based, 0 for none) of the entry last opened on the main screen; the
 * service writes it to the settings when it stops and selects it again at the next start.
 */
final class SelectionStore {
	private SelectionStore() {
	}

	static void save(int position) {
		DbSession.savedCharB = (char) position;
	}
}

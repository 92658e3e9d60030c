package com.dalleno.android.touchcontact;

class MediumFlag {
	private MediumFlag() {
		// Hide constructor
	}

	static byte getMediumFlag() {
		return AppState.isBitClear(AppState.flagsHolder, 1<<22);
	}
}

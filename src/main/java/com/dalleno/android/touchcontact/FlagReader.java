package com.dalleno.android.touchcontact;

class FlagReader {
	
	static byte readFlag() {
		return AppState.isBitClear(AppState.flagsHolder, 64);
	}
}

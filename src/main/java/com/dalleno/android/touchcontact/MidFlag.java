package com.dalleno.android.touchcontact;

class MidFlag {

	static byte getMidFlag() {
		return AppState.isBitClear(AppState.countHolderA, 1<<15);
	}
	
	static void setMidFlag(byte b1) {
		AppState.setFlagBits(AppState.countHolderA, b1, 1<<15);
	}
}

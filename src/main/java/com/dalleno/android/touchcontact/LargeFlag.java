package com.dalleno.android.touchcontact;

class LargeFlag {

	static byte getLargeFlag() {
		return AppState.getFlagBit(AppState.countHolderA, 1<<20);
	}

	static void setLargeFlag(byte b1) {
		AppState.setFlagBitsInverse(AppState.countHolderA, b1, 1<<20);
	}
}

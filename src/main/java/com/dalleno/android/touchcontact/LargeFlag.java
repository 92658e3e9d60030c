/*
 * Gets and sets the countHolderA flag at mask 1<<20 (1048576) through SettingsLoader helpers.
 */
package com.dalleno.android.touchcontact;

class LargeFlag {

	static byte getLargeFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 1<<20);
	}

	static void setLargeFlag(byte b1) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, b1, 1<<20);
	}
}

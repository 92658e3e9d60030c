/*
 * Gets and sets, through SettingsLoader, the flag at mask 128 (1 << 7) in countHolderB.
 */
package com.dalleno.android.touchcontact;

class CountHolderBFlag {
	static byte getFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderB, 128);
	}
	
	static void setFlag(byte bit) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderB, bit, 128);
	}
}

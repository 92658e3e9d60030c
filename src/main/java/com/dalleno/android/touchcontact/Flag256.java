package com.dalleno.android.touchcontact;

/**
 * Access to bit 256 of SettingsLoader.countHolderB: set when the settings carry the second list of labels and paths.<br>
 */
class Flag256 {
	static byte getFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderB, 256);
	}
	static void setFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderB, flag, 256);
	}
}

package com.dalleno.android.touchcontact;

/**
 * Access to bit 128 of SettingsLoader.countHolderA: set when the settings carry the text shown for an empty list.<br>
 */
class FlagAc128 {
	static byte getFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 128);
	}
	static void setFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 128);
	}
}

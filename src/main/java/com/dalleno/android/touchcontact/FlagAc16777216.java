package com.dalleno.android.touchcontact;

/**
 * Access to bit 16777216 of SettingsLoader.countHolderA: set when the settings carry the third label triple.<br>
 */
class FlagAc16777216 {
	static byte getFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 16777216);
	}
	static void setFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 16777216);
	}
}

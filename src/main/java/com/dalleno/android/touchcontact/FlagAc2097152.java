package com.dalleno.android.touchcontact;

/**
 * Access to bit 2097152 of SettingsLoader.countHolderA: set when the settings carry the group of label triples that follows.<br>
 */
class FlagAc2097152 {
	static byte getFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 2097152);
	}
	static void setFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 2097152);
	}
}

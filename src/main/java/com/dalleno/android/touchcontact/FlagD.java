package com.dalleno.android.touchcontact;

/**
 * Access to bit 512 of SettingsLoader.countHolderA, taken from the same bit of a settings file's flags.<br>
 */
class FlagD {
	static byte getValue() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 512);
	}
	static void setValue(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 512);
	}
}

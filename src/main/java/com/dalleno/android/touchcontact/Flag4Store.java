package com.dalleno.android.touchcontact;

/**
 * Access to bit 4 of SettingsLoader.countHolderB: set when the settings carry the first row of the label matrix.<br>
 */
class Flag4Store {
	static byte getValue() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderB, 4);
	}
	static void setValue(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderB, flag, 4);
	}
}

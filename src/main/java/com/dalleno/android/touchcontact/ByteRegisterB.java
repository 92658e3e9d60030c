package com.dalleno.android.touchcontact;

/**
 * Access to bit 512 of SettingsLoader.countHolderB: set when the settings carry the extra label triple of version 5 files.<br>
 */
class ByteRegisterB {
	static byte readRegisterB() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderB, 512);
	}
	static void writeRegisterB(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderB, flag, 512);
	}
}

package com.dalleno.android.touchcontact;

/**
 * Access to bit 8192 of SettingsLoader.countHolderA, taken from the same bit of a settings file's flags.<br>
 */
class ByteRegisterA {
	static void writeRegisterA(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 8192);
	}
}

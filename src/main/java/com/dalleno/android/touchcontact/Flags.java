package com.dalleno.android.touchcontact;

/**
 * Access to bit 1073741824 of SettingsLoader.countHolderA: set when the settings carry the last label triple.<br>
 */
class Flags {
	static byte getFlags() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 1073741824);
	}
	static void setFlags(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 1073741824);
	}
}

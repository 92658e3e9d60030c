package com.dalleno.android.touchcontact;

/**
 * Access to bit 131072 of SettingsLoader.countHolderA, taken from the same bit of a settings file's flags.<br>
 */
class ByteSettings2 {
	static void setFlags(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 131072);
	}
}

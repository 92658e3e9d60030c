package com.dalleno.android.touchcontact;

/**
 * Access to bit 262144 of SettingsLoader.countHolderA, taken from the same bit of a settings file's flags.<br>
 */
class FlagAccessor {
	static void writeFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 262144);
	}
}

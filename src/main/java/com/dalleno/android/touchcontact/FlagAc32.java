package com.dalleno.android.touchcontact;

/**
 * Access to bit 32 of SettingsLoader.countHolderA: set when the settings carry the two labels stored after the format template.<br>
 */
class FlagAc32 {
	static byte getFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 32);
	}
	static void setFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 32);
	}
}

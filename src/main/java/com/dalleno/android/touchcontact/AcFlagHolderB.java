/*
 * Reads and writes the bit with mask 4194304 (bit 22) of SettingsLoader.countHolderA through
 * SettingsLoader's bit helpers.
 */
package com.dalleno.android.touchcontact;

class AcFlagHolderB {
	static byte readFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 4194304);
	}

	static void writeFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 4194304);
	}
}

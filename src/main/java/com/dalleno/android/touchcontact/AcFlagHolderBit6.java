/*
 * Reads and writes the bit with mask 64 (bit 6) of SettingsLoader.countHolderB through
 * SettingsLoader's bit helpers.
 */
package com.dalleno.android.touchcontact;

class AcFlagHolderBit6 {
	static byte readFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderB, 64);
	}

	static void writeFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderB, flag, 64);
	}
}

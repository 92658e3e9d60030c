/*
 * Reads and writes the bit with mask 268435456 (bit 28) of SettingsLoader.countHolderA through
 * SettingsLoader's bit helpers.
 */
package com.dalleno.android.touchcontact;

class AcFlagHolderBit28 {
	static byte readFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 268435456);
	}

	static void writeFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 268435456);
	}
}

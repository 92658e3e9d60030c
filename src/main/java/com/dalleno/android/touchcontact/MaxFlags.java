/*
 * Returns SettingsLoader.getFlagBit for mask 8192 (bit 13) of flagsHolder.
 */
package com.dalleno.android.touchcontact;

class MaxFlags {

	static byte getMaxFlags() {

		return SettingsLoader.getFlagBit(SettingsLoader.flagsHolder, 8192);
	}
}

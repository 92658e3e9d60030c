/*
 * Reads the flag for mask 64 of SettingsLoader.flagsHolder through SettingsLoader.isBitClear.
 */
package com.dalleno.android.touchcontact;

class FlagReader {
	
	static byte readFlag() {
		return SettingsLoader.isBitClear(SettingsLoader.flagsHolder, 64);
	}
}

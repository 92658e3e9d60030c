/*
 * Returns SettingsLoader.getFlagBit for 1024 on the shared flags holder.
 */
package com.dalleno.android.touchcontact;

class ReadBuffer1K {
	static byte readChunk() {
		byte flags = SettingsLoader.getFlagBit(SettingsLoader.flagsHolder, 1024);
		return flags;
	}

}

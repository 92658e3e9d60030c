/*
 * Gets and sets the countHolderA flag at mask 1<<15 (32768) through SettingsLoader helpers.
 */
package com.dalleno.android.touchcontact;

class MidFlag {

	static byte getMidFlag() {
		return SettingsLoader.isBitClear(SettingsLoader.countHolderA, 1<<15);
	}
	
	static void setMidFlag(byte b1) {
		SettingsLoader.setFlagBits(SettingsLoader.countHolderA, b1, 1<<15);
	}
}

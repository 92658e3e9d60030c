/*
 * Gets and sets, through SettingsLoader, the flag at mask 134217728 (1 << 27) in countHolderA.
 */
package com.dalleno.android.touchcontact;

class CountHolderAFlag {
	
	static byte getFlag() {
		return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 134217728);
	}
	
	static void setFlag(byte bit) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, bit, 134217728);
	}
}

package com.dalleno.android.touchcontact;

/**
 * Access to bit 512 of SettingsLoader.zeroHolder, the session flags cleared with the session state.<br>
 */
class Flag512 {
	static void setFlag(byte flag) {
		SettingsLoader.setFlagBitsInverse(SettingsLoader.zeroHolder, flag, 512);
	}
}

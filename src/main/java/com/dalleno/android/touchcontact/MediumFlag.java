/*
 * Reads the flagsHolder flag at mask 1<<22 (4194304) through SettingsLoader.isBitClear.
 */
package com.dalleno.android.touchcontact;

class MediumFlag {
	private MediumFlag() {
		// Hide constructor
	}

	static byte getMediumFlag() {
		return SettingsLoader.isBitClear(SettingsLoader.flagsHolder, 1<<22);
	}
}

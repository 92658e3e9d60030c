/*
 * Returns SettingsLoader.isBitClear applied to flagsHolder with mask 1.
 */
package com.dalleno.android.touchcontact;

class DefaultFlags2 {

	static byte getDefaultFlags() {

		return SettingsLoader.isBitClear(SettingsLoader.flagsHolder, 1);
	}

}

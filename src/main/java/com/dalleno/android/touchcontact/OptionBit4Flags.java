/*
 * Reads and writes the option bit with mask 4 in SettingsLoader.flagsHolder.
 */
package com.dalleno.android.touchcontact;

/**
 * Access to bit 4 of SettingsLoader.flagsHolder.<br>
 */
class OptionBit4Flags
{
	static byte getOptionBit4()
	{
		int[] flags = SettingsLoader.flagsHolder;
		// The mask is the value 4, which is bit index 2.
		int mask = 4;
		byte result = SettingsLoader.isBitClear(flags, mask);
		return result;
	}

	static void setOptionBit4(byte value)
	{
		int[] flags = SettingsLoader.flagsHolder;
		int mask = 4;
		SettingsLoader.setFlagBits(flags, value, mask);
	}
}

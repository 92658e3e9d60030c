/*
 * Reads and writes the mask-8 bit of SettingsLoader.countHolderA; SettingsLoader2 sets it to 1
 * when a settings file supplies suffixText.
 */
package com.dalleno.android.touchcontact;

/**
 * Access to bit 8 of SettingsLoader.countHolderA.<br>
 */
class OptionBit8Flags
{
	static byte getOptionBit8()
	{
		int[] flags = SettingsLoader.countHolderA;
		int mask = 8;
		byte result = SettingsLoader.getFlagBit(flags, mask);
		return result;
	}

	static void setOptionBit8(byte value)
	{
		int[] flags = SettingsLoader.countHolderA;
		int mask = 8;
		SettingsLoader.setFlagBitsInverse(flags, value, mask);
	}
}

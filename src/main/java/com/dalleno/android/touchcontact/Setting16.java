/*
 * Reads and writes bit 16 of SettingsLoader.countHolderA through SettingsLoader's flag-bit
 * helpers.
 */
package com.dalleno.android.touchcontact;

class Setting16 
{
    static byte getFlag16() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 16);
    }

    static void setFlag16(byte value) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, value, 16);
    }
}

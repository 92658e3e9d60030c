/*
 * Reads and writes bit 1024 of SettingsLoader.countHolderA through SettingsLoader's flag-bit
 * helpers.
 */
package com.dalleno.android.touchcontact;

class Setting1024 
{
    static byte getFlag1024() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 1024);
    }

    static void setFlag1024(byte value) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, value, 1024);
    }
}

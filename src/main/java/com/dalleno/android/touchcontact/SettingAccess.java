/*
 * Reads and writes the 64 flag bit of SettingsLoader.countHolderA through SettingsLoader's bit
 * helpers.
 */
package com.dalleno.android.touchcontact;

class SettingAccess {

    static byte readSetting() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 64);
    }

    static void writeSetting(byte value) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, value, 64);
    }
}

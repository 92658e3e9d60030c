/*
 * Reads and writes the 33554432 mask of SettingsLoader.countHolderA through SettingsLoader's bit
 * helpers.
 */
package com.dalleno.android.touchcontact;

class ByteFlag25 {
    static byte getFlags() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 33554432);
    }

    static void setFlags(byte status) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, status, 33554432);
    }
}

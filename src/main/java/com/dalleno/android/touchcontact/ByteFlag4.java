/*
 * Reads and writes the 4 mask of SettingsLoader.countHolderA through SettingsLoader's bit helpers.
 */
package com.dalleno.android.touchcontact;

class ByteFlag4 {
    static byte getFlags() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 4);
    }

    static void setFlags(byte status) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, status, 4);
    }
}

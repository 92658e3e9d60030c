/*
 * Exposes bit 16 (65536) of SettingsLoader.countHolderA as a byte, read with getFlagBit and
 * written with setFlagBitsInverse.
 */
package com.dalleno.android.touchcontact;

class ContactFlagsBit16 {
    ContactFlagsBit16() {
    }

    static byte getFlags() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 65536);
    }

    static void setFlags(byte b) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, b, 65536);
    }
}

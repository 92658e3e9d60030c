/*
 * Exposes bit 26 (67108864) of SettingsLoader.countHolderA as a byte, read with getFlagBit and
 * written with setFlagBitsInverse.
 */
package com.dalleno.android.touchcontact;

class ContactFlagsBit26 {
    ContactFlagsBit26() {
    }

    static byte getFlags() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 67108864);
    }

    static void setFlags(byte b) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, b, 67108864);
    }
}

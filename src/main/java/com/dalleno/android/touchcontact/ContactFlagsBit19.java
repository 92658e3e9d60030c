/*
 * Exposes bit 19 (524288) of SettingsLoader.countHolderA as a byte, read with isBitClear and
 * written with setFlagBits.
 */
package com.dalleno.android.touchcontact;

class ContactFlagsBit19 {
    ContactFlagsBit19() {
    }

    static byte getFlags() {
        return SettingsLoader.isBitClear(SettingsLoader.countHolderA, 524288);
    }

    static void setFlags(byte b) {
        SettingsLoader.setFlagBits(SettingsLoader.countHolderA, b, 524288);
    }
}

/*
 * Exposes bit 24 (16777216) of SettingsLoader.flagsHolder as a byte, read with isBitClear and
 * written with setFlagBits.
 */
package com.dalleno.android.touchcontact;

class ContactFlagsBit24 {
    ContactFlagsBit24() {
    }

    static byte getFlags() {
        return SettingsLoader.isBitClear(SettingsLoader.flagsHolder, 16777216);
    }

    static void setFlags(byte b) {
        SettingsLoader.setFlagBits(SettingsLoader.flagsHolder, b, 16777216);
    }
}

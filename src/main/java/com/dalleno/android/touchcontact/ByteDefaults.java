/*
 * Returns a byte read from the settings flags holder through a settings loader call.
 */
package com.dalleno.android.touchcontact;

class ByteDefaults {
    ByteDefaults() {
    }

    static byte getDefault() {
        return SettingsLoader.getFlagBit(SettingsLoader.flagsHolder, 32);
    }
}

/*
 * Stores a byte through the settings loader, while getFlag returns the constant 0.
 */
package com.dalleno.android.touchcontact;

class ByteSettings {
    ByteSettings() {
    }

    static void setFlag(byte arg) {
        SettingsLoader.setFlagBits(SettingsLoader.zeroHolder, arg, 32);
    }

    static byte getFlag() {
        return 0;
    }
}

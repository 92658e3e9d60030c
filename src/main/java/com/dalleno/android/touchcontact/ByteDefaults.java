package com.dalleno.android.touchcontact;

class ByteDefaults {
    ByteDefaults() {
    }

    static byte getDefault() {
        return SettingsLoader.getFlagBits(SettingsLoader.flagsHolder, 32);
    }
}

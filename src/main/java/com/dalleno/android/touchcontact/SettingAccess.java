package com.dalleno.android.touchcontact;

class SettingAccess {

    static byte readSetting() {
        return Preferences.getFlagBit(Preferences.countHolderA, 64);
    }

    static void writeSetting(byte value) {
        Preferences.setFlagBitsInverse(Preferences.countHolderA, value, 64);
    }
}

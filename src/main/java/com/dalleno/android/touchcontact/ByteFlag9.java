/*
 * Uninstantiable holder that reads the 512 mask of SettingsLoader.flagsHolder via isBitClear and
 * writes it via setFlagBits.
 */
package com.dalleno.android.touchcontact;

class ByteFlag9 {

    private ByteFlag9() { }
    
    static byte getFlags() {
        return SettingsLoader.isBitClear(SettingsLoader.flagsHolder, 512);
    }

    static void setFlags(byte status) {
        SettingsLoader.setFlagBits(SettingsLoader.flagsHolder, status, 512);
    }
}

/*
 * Returns SettingsLoader.getFlagBit applied to the shared flags holder with the value 16384.
 */
package com.dalleno.android.touchcontact;

class MemoryState {
    static byte getMemoryFlags() {
        return SettingsLoader.getFlagBit(SettingsLoader.flagsHolder, 16384);
    }
}

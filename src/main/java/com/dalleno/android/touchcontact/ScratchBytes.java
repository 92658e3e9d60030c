/*
 * Reads and writes one byte through SettingsLoader, passing SettingsLoader.countHolderA and 256 on
 * both paths, so both paths work on the same storage.
 */
package com.dalleno.android.touchcontact;

class ScratchBytes {
    static byte readScratchByte() {
        return SettingsLoader.isBitClear(SettingsLoader.countHolderA, 256);
    }

    static void writeScratchByte(final byte b) {
        SettingsLoader.setFlagBits(SettingsLoader.countHolderA, b, 256);
    }
}

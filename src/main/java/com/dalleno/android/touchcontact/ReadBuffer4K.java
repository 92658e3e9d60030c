/*
 * Returns SettingsLoader.isBitClear for 4096 on the shared flags holder.
 */
package com.dalleno.android.touchcontact;

class ReadBuffer4K {

    static byte readChunk() {
        return SettingsLoader.isBitClear(SettingsLoader.flagsHolder, 4096);
    }
}

/*
 * Same pattern for mask 32 (0x20) in SettingsLoader.countHolderB: getFlagBit reads,
 * setFlagBitsInverse writes.
 */
package com.dalleno.android.touchcontact;

class FlagC {

    static byte getValue() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderB,
                32);
    }

    static void setValue(byte value) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderB, value,
                32);
    }
}

/*
 * Reads and writes the bit with mask 536870912 (1 << 29) in SettingsLoader.countHolderA, via
 * getFlagBit and setFlagBitsInverse.
 */
package com.dalleno.android.touchcontact;

class FlagB {

    static byte getValue() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderA,
                536870912);
    }

    static void setValue(byte value) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, value,
                536870912);
    }
}

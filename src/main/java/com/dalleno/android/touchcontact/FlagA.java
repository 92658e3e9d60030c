/*
 * Writes bit mask 256 in SettingsLoader.zeroHolder through setFlagBitsInverse; getValue returns 0
 * without reading it.
 */
package com.dalleno.android.touchcontact;

class FlagA {

    static byte getValue() {
        return 0;
    }

    static void setValue(byte value) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.zeroHolder, value, 256);
    }
}

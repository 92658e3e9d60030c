/*
 * Reads and writes one status value under flag mask 4096 in SettingsLoader.countHolderA, leaving
 * all bit handling to SettingsLoader.
 */
package com.dalleno.android.touchcontact;

class StatusByte {
    StatusByte() {
    }
    
    static byte getStatus() {
        return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 4096);
    }
    
    static void setStatus(byte receivedByte) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, 
                receivedByte, 4096);
    }
}

package com.dalleno.android.touchcontact;

class StatusByte {
    StatusByte() {
    }
    
    static byte getStatus() {
        return SettingsLoader.getFlagBit(SettingsLoader.flagHolder, 4096);
    }
    
    static void setStatus(byte receivedByte) {
        SettingsLoader.setFlagBitsInverse(SettingsLoader.flagHolder, 
                receivedByte, 4096);
    }
}

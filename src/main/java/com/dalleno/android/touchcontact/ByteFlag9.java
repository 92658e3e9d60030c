package com.dalleno.android.touchcontact;

class ByteFlag9 {

    private ByteFlag9() { }
    
    static byte getFlags() {
        return FlagStore.isBitClear(FlagStore.flagsHolder, 512);
    }

    static void setFlags(byte status) {
        FlagStore.setFlagBits(FlagStore.flagsHolder, status, 512);
    }
}

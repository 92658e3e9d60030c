package com.dalleno.android.touchcontact;

class ByteFlag4 {
    static byte getFlags() {
        return FlagStore.getFlagBit(FlagStore.countHolderA, 4);
    }

    static void setFlags(byte status) {
        FlagStore.setFlagBitsInverse(FlagStore.countHolderA, status, 4);
    }
}

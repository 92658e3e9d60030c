package com.dalleno.android.touchcontact;

class ByteFlag25 {
    static byte getFlags() {
        return FlagStore.getFlagBit(FlagStore.countHolderA, 33554432);
    }

    static void setFlags(byte status) {
        FlagStore.setFlagBitsInverse(FlagStore.countHolderA, status, 33554432);
    }
}

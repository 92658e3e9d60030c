package com.dalleno.android.touchcontact;

class FlagC {

    static byte getValue() {
        return FlagStore.getFlagBit(FlagStore.countHolderB,
                32);
    }

    static void setValue(byte value) {
        FlagStore.setFlagBitsInverse(FlagStore.countHolderB, value,
                32);
    }
}

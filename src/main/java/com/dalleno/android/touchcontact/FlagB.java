package com.dalleno.android.touchcontact;

class FlagB {

    static byte getValue() {
        return FlagStore.getFlagBit(FlagStore.countHolderA,
                536870912);
    }

    static void setValue(byte value) {
        FlagStore.setFlagBitsInverse(FlagStore.countHolderA, value,
                536870912);
    }
}

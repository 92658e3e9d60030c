package com.dalleno.android.touchcontact;

class ScratchBytes {
    static byte readScratchByte() {
        return FlagStore.isBitClear(FlagStore.countHolderA, 256);
    }

    static void writeScratchByte(final byte b) {
        FlagStore.setFlagBits(FlagStore.countHolderA, b, 256);
    }
}

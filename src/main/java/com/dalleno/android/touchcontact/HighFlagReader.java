package com.dalleno.android.touchcontact;

// Whether contact photos are shown: the memory-gated photo setting (bit 24 of the settings flags).
final class HighFlagReader {

    static int readHighFlag() {
        return ContactFlagsBit24.getFlags();
    }
}

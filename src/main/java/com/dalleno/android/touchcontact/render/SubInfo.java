package com.dalleno.android.touchcontact.render;

/**
 * Slot information with a kind byte (render's copy of touchcontact FlagCopy).
 */
class SubInfo extends Info {
    byte kind = 0;

    @Override
    SubInfo copy() {
        return new SubInfo();
    }
}

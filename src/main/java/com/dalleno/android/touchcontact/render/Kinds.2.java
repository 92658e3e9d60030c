package com.dalleno.android.touchcontact.render;

final class Kinds {
    static final byte NONE = 0;
    static final byte PLAIN = 1;
    static final byte SUB = 2;
    static final byte TIMED = 3;
}

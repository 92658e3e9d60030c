package com.dalleno.android.touchcontact.render;

class CharCodes {
    final EditContactActivity activity;
    static final char CHAR_TWO = '\u0002';
    static final char CHAR_ONE = '\u0001';
    static final char CHAR_AT = '@';
    static final char CHAR_SPACE = ' ';
    static final char CHAR_BACKSPACE = '\b';
    static final char CHAR_DLE = '\u0010';
    static final char CHAR_FOUR = '\u0004';

    CharCodes(EditContactActivity activity) {
        this.activity = activity;
    }
}

package com.dalleno.android.touchcontact.render;

/**
 * A skin corner: x and y as unsigned 16-bit values.
 */
class CharPoint {
    char x;
    char y;

    CharPoint(char x, char y) {
        this.x = x;
        this.y = y;
    }

    void set(char x, char y) {
        this.x = x;
        this.y = y;
    }
}

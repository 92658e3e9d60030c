package com.dalleno.android.touchcontact;

// A width and height pair: the sizes of the skin's bitmaps, the view and the canvases.
final class Size {
    int width;
    int height;

    Size() {
        this.width = 0;
        this.height = 0;
    }

    void set(int width, int height) {
        this.width = width;
        this.height = height;
    }

    void setSize(int width, int height) {
        set(width, height);
    }
}

/*
 * Mutable width and height pair that can be built empty, from two values, or from a bitmap's
 * dimensions, and changed later with set.
 */
package com.dalleno.android.touchcontact.render;

import android.graphics.Bitmap;

class Size {

    public int height;

    public int width;

    Size() {
        this.height = 0;
        this.width = 0;
    }

    /**
     * Arguments come width first, then height.
     */
    Size(int width2, int height2) {
        this.width = width2;
        this.height = height2;
    }

    Size(Bitmap bitmap) {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    void set(int width2, int height2) {
        this.width = width2;
        this.height = height2;
    }
}

package com.dalleno.android.touchcontact.render;

/**
 * Width and height an item's text box takes when the skin gives none (see SkinLoader.layoutText).
 */
class LayoutMetrics {
    char width;
    char height;

    LayoutMetrics(char width, char height) {
        this.width = width;
        this.height = height;
    }
}

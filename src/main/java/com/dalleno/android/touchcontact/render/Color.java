/*
 * Holds one colour as a packed ARGB int; the constructors and setRgb force alpha to 0xFF, and
 * components above 255 would spill into neighbouring bytes.
 */
package com.dalleno.android.touchcontact.render;

class Color {

    int packed;

    Color(char r, char g, char b) {
        packed = (r << 16) | (g << 8) | b | 0xFF000000;
    }

    Color(int argb) {
        packed = argb | 0xFF000000;
    }

    char getRed()   { return (char)((packed >> 16) & 0xFF); }
    char getGreen() { return (char)((packed >> 8) & 0xFF); }
    char getBlue()  { return (char)(packed & 0xFF); }

    void setRgb(char r, char g, char b) {
        packed = (r << 16) | (g << 8) | b | 0xFF000000;
    }

    void copyFrom(Color other) {
        packed = other.packed;
    }
}

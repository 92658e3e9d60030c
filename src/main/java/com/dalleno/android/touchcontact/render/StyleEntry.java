package com.dalleno.android.touchcontact.render;

/**
 * A skin frame record: type 1-2 with start and end colours, type 3 with a position spec.
 */
class StyleEntry {
    byte type;
    Color startColor;
    Color endColor;
    PositionSpec spec;
}

/*
 * Byte codes for ScrollEngine's gesture state, which uses the same literals: 0 idle, 1 and 2
 * flings for negative and positive speed, 5 bounce.
 */
package com.dalleno.android.touchcontact.render;

final class GestureType {
    static final byte IDLE = 0;
    static final byte SNAP_FORWARD = 7;
    static final byte FLING_BACKWARD = 1;
    static final byte BOUNCE = 5;
    static final byte SCROLL_BACKWARD = 3;
    static final byte SCROLL_FORWARD = 4;
    static final byte SNAP_BACKWARD = 6;
    static final byte FLING_FORWARD = 2;
}

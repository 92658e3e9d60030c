package com.dalleno.android.touchcontact.render;

/**
 * States of the scroll engine: the list, an overlay pushed over it, and the step back to the state under the overlay.
 */
enum ModeFlags {
    LIST,
    OVERLAY,
    BACK
}

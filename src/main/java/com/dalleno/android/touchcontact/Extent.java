package com.dalleno.android.touchcontact;

// One length of the list layout (a row, a group header, the view and its top and bottom bars).
final class Extent {
    int extent;
}

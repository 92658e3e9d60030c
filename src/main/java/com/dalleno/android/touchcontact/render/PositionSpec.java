package com.dalleno.android.touchcontact.render;

/**
 * The six floats of a type 3 skin frame record.
 */
class PositionSpec {
    float first;
    float second;
    float third;
    float fourth;
    float fifth;
    float sixth;
}

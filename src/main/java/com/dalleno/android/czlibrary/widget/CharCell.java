/*
 * Holds a map coordinate, an int character and a float width together, with no behaviour of its
 * own.
 */
package com.dalleno.android.czlibrary.widget;

import com.google.android.gms.maps.model.LatLng;

class CharCell {
    LatLng location;
    int character;
    float width;

}

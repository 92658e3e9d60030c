/*
 * Receives a changed location as a latitude and longitude pair of doubles.
 */
package com.dalleno.android.czlibrary.callback2;

public interface CoordinateListener {

    void onLocationChanged(double latitude, double longitude);
}

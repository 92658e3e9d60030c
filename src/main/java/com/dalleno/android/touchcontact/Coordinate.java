/*
 * Holds a latitude and longitude, both starting at 0.0, plus an optional extent record.
 */
package com.dalleno.android.touchcontact;

class Coordinate {
  
  double latitude = 0.0;
  
  double longitude = 0.0;
  
  StateRecord extent = null;
  
  Coordinate newInstance() {
    return new Coordinate();
  }
}

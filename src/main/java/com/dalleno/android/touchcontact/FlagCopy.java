/*
 * Coordinate subtype with one extra byte flag, starting at zero; newInstance makes another
 * FlagCopy.
 */
package com.dalleno.android.touchcontact;

class FlagCopy extends Coordinate {
  byte flag=0;

  @Override
  FlagCopy newInstance()
  {
    return new FlagCopy();
  }
}

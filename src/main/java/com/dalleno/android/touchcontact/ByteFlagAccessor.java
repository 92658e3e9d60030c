/*
 * Writes and reads the 0b100000000000 bit of SettingsLoader.countHolderA through SettingsLoader's
 * flag-bit helpers.
 */
package com.dalleno.android.touchcontact;

class ByteFlagAccessor {
  static void setFlag(byte value)
  {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA,value,0b100000000000);
  }

  static byte getFlag()
  {
    return SettingsLoader.getFlagBit(SettingsLoader.countHolderA,0b100000000000);
  }
}

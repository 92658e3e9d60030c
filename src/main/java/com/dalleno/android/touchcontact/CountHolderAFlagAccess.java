/*
 * Gets and sets bit mask 8388608 of SettingsLoader.countHolderA via getFlagBit and
 * setFlagBitsInverse.
 */
package com.dalleno.android.touchcontact;

class CountHolderAFlagAccess {
  
  static byte getFlags() {
    return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 8388608);
  }
  
  static void setFlags(byte flags) {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flags, 8388608);
  }
}

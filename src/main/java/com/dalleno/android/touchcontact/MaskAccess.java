/*
 * Gets and sets bit mask 524288 of SettingsLoader.flagsHolder via getFlagBit and
 * setFlagBitsInverse.
 */
package com.dalleno.android.touchcontact;

class MaskAccess {
  
  static byte getFlags() {
    return SettingsLoader.getFlagBit(SettingsLoader.flagsHolder, 524288);
  }
  
  static void setFlags(byte flags) {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.flagsHolder, flags, 524288);
  }
  
}

/*
 * Gets mask 2 of SettingsLoader.countHolderB via isBitClear and sets it via setFlagBits.
 */
package com.dalleno.android.touchcontact;

class CountHolderBFlagAccess {
  
  static byte getFlags() {
    return SettingsLoader.isBitClear(SettingsLoader.countHolderB, 2);
  }
  
  static void setFlags(byte flags) {
    SettingsLoader.setFlagBits(SettingsLoader.countHolderB, flags, 2);
  }
}

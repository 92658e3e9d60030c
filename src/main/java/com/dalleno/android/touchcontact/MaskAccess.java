package com.dalleno.android.touchcontact;

class MaskAccess {
  
  static byte getFlags() {
    return SettingsLoader.getFlagBit(SettingsLoader.flagsHolder, 524288);
  }
  
  static void setFlags(byte flags) {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flags, 524288);
  }
  
}

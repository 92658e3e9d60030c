/*
 * getFlag returns a constant 0 without reading state, while setFlag passes the flag with mask 1 to
 * SettingsLoader.countHolderB.
 */
package com.dalleno.android.touchcontact;

class ConfigByteC {
  static byte getFlag() {
    return 0;
  }

  static void setFlag(byte flag) {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderB, flag, 1);
  }
}

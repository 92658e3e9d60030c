/*
 * Reads and writes one flag of SettingsLoader.countHolderB, passing the mask 8 to the
 * SettingsLoader bit helpers.
 */
package com.dalleno.android.touchcontact;

class ConfigByteD {
  static byte getFlag() {
    return SettingsLoader.getFlagBit(SettingsLoader.countHolderB, 8);
  }

  static void setFlag(byte flag) {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderB, flag, 8);
  }
}

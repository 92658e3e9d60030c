/*
 * Reads and writes one flag of SettingsLoader.countHolderA, passing the mask 1 to the
 * SettingsLoader bit helpers.
 */
package com.dalleno.android.touchcontact;

class ConfigByteB {
  static byte getFlag() {
    return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 1);
  }

  static void setFlag(byte flag) {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 1);
  }
}

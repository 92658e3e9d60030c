/*
 * Reads and writes one flag of SettingsLoader.countHolderA, passing the mask 16384 to the
 * SettingsLoader bit helpers.
 */
package com.dalleno.android.touchcontact;

class ConfigByteA {
  static byte getFlag() {
    return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 16384);
  }

  static void setFlag(byte flag) {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, flag, 16384);
  }
}

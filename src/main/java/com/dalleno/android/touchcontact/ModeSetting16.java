/*
 * Gets and sets a byte setting held in SettingsLoader.countHolderB, passing 16 to both helpers.
 */
package com.dalleno.android.touchcontact;

class ModeSetting16 {
  static byte get() {
    return SettingsLoader.getFlagBit(SettingsLoader.countHolderB, 16);
  }

  static void set(byte value) {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderB, value, 16);
  }
}

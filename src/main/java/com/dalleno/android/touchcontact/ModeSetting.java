/*
 * Gets and sets a byte setting held in SettingsLoader.countHolderA, passing 2 to both helpers.
 */
package com.dalleno.android.touchcontact;

class ModeSetting {
  static byte get() {
    return SettingsLoader.getFlagBit(SettingsLoader.countHolderA, 2);
  }

  static void set(byte value) {
    SettingsLoader.setFlagBitsInverse(SettingsLoader.countHolderA, value, 2);
  }
}

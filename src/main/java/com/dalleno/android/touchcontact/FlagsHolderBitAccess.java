/*
 * Reads mask 256 of SettingsLoader.flagsHolder through isBitClear; it offers no setter.
 */
package com.dalleno.android.touchcontact;

class FlagsHolderBitAccess {
  
  static byte getFlags() {
    return SettingsLoader.isBitClear(SettingsLoader.flagsHolder, 256);
  }
}

package com.dalleno.android.touchcontact;

class ByteFlagAccessor {
  static void setFlag(byte value)
  {
    AppState.setFlagBitsInverse(AppState.countHolderA,value,0b100000000000);
  }

  static byte getFlag()
  {
    return AppState.getFlagBit(AppState.countHolderA,0b100000000000);
  }
}

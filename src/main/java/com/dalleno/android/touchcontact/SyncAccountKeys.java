package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.IntPair;
import com.dalleno.android.czlibrary.model.TimeRange;

final class SyncAccountKeys {
    static final int DEFAULT_INT = 0;
    static String firstRangeText = TimeRange.xorToString("");
    static String firstPairText = IntPair.xorToString("");
    static String secondRangeText = TimeRange.xorToString("");
    static String secondPairText = IntPair.xorToString("");
    static String thirdRangeText = TimeRange.xorToString("");

    SyncAccountKeys() {
    }
}

/*
 * Holds five strings decoded once at class load, three through TimeRange.xorToString and two
 * through IntPair.xorToString, plus DEFAULT_INT of 0.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.IntPair;
import com.dalleno.android.czlibrary.model.TimeRange;

final class SyncAccountKeys {
    static final int DEFAULT_INT = 0;
    static String clauseKey = TimeRange.xorToString("");
    static String accountTypeKey = IntPair.xorToString("");
    static String mimeType = TimeRange.xorToString("");
    static String secondPairText = IntPair.xorToString("");
    static String thirdRangeText = TimeRange.xorToString("");

    SyncAccountKeys() {
    }
}

/*
 * Five key and value string pairs, each decoded once when the class loads. Keys go through
 * ScreenMetrics.decodeString and values through IntPair.decode. They are plain mutable statics, so
 * an assignment changes them for every reader.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.czlibrary.resolver.IntPair;
import com.dalleno.android.czlibrary.util.ScreenMetrics;

final class Labels {
    static String firstKey = ScreenMetrics.decodeString("");
    static String firstValue = IntPair.decode("");
    static String secondKey = ScreenMetrics.decodeString("");
    static String secondValue = IntPair.decode("");
    static String thirdKey = ScreenMetrics.decodeString("");
    static String thirdValue = IntPair.decode("");
    static String fourthKey = ScreenMetrics.decodeString("");
    static String fourthValue = IntPair.decode("");
    static String fifthKey = ScreenMetrics.decodeString("");
    static String fifthValue = IntPair.decode("");
}

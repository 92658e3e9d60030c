/*
 * Three package-level strings, each set once in the static initializer from one of two decoders.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.common.KeyDecoder;

class CacheKeys {
    static String keyFirst;
    static String keySecond;
    static String keyThird;

    static {
        CacheKeys.keyFirst = SafeRunner.decodeString("");
        CacheKeys.keySecond = KeyDecoder.decodeString((Object) "");
        CacheKeys.keyThird = SafeRunner.decodeString("");
    }
}

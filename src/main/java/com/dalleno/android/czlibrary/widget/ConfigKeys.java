/*
 * Holds three package-wide strings that are decoded once when the class loads, two through
 * TextDecoder and one through XorStringDecoder; the private constructor keeps the class from being
 * instantiated.
 */
package com.dalleno.android.czlibrary.widget;

import com.dalleno.android.touchcontact.TextDecoder;
import com.dalleno.android.touchcontact.XorStringDecoder;

class ConfigKeys {
    static String dataKey;
    static String tokenKey;
    static String cacheKey;

    static {
        ConfigKeys.dataKey = TextDecoder.decode("");
        ConfigKeys.tokenKey = XorStringDecoder.decode("");
        ConfigKeys.cacheKey = TextDecoder.decode("");
    }

    private ConfigKeys() {
    }
}

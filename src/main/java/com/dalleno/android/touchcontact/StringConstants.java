/*
 * Holds two label strings, decoded when the class loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.ViewUtils;

class StringConstants {
    static String label = ViewUtils.decodeString("");
    static String extraLabel = CodecUtil.xorDecode((Object) "");
}

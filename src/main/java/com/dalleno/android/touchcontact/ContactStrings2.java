/*
 * Holds three static strings, each filled once by a decoding call when the class loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.ViewUtils;

final class ContactStrings2 {
    static String idColumn = ToastUtil.decodeString((Object) "");
    static String mimeValue = ViewUtils.decode("");
    static String text3 = ToastUtil.decodeString((Object) "");
}

package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.ViewUtils;

final class ContactStrings2 {
    static String text1 = ToastUtil.decodeString((Object) "");
    static String text2 = ViewUtils.decode("");
    static String text3 = ToastUtil.decodeString((Object) "");
}

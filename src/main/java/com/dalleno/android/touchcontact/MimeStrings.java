package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.activity.MapLifecycleManager;

final class MimeStrings {
    static String value = MapLifecycleManager.decodeXor("");
}

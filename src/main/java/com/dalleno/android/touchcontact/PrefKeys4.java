package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.widget.ProgressHelper;

class PrefKeys4 {
    static String helperText = ProgressHelper.decodeString("");
    static String spanText = TimeSpan.decode("");

    PrefKeys4() {
    }
}

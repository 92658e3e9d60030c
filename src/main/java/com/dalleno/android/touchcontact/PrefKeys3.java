/*
 * Two static strings set once at class initialization, the name from ProgressHelper and the value
 * from SlideAnimations.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.SlideAnimations;
import com.dalleno.android.czlibrary.widget.ProgressHelper;

class PrefKeys3 {
    static String prefName;
    static String prefValue;

    static {
        PrefKeys3.prefName = ProgressHelper.decodeString("");
        PrefKeys3.prefValue = SlideAnimations.decodeString("");
    }
}

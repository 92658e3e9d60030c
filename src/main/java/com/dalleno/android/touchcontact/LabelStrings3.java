/*
 * Holds one decoded label string, set when the class loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.PointMath;

class LabelStrings3 {
    static String label = PointMath.decodeString("");
}

/*
 * Holds a single string that IntPair.decode computes once, when the class initializes.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.IntPair;

class StringConstants2 {
    static String DECODED_VALUE = IntPair.decode("");
}

/*
 * Holds two private strings, decoded once when the class loads. The private constructor prevents
 * instances.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.response.Outcome;
import com.dalleno.android.czlibrary.util.FragmentUtils;

class ConfigStrings {
    private static final String primaryText = Outcome.unscramble("");

    private static final String secondaryText = FragmentUtils.decodeString("");

    private ConfigStrings() {
    }
}

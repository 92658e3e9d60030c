/*
 * Exposes one public string constant, computed once at class initialization by
 * SafeRunner.decodeString.
 */
package com.dalleno.android.czlibrary.util;

import com.dalleno.android.touchcontact.SafeRunner;

public final class Constants {

    public static final String value = SafeRunner.decodeString("");
}

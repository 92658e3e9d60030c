/*
 * Non-instantiable holder of one private string constant computed through
 * CursorWrapper.decryptString when the class initializes.
 */
package com.dalleno.android.czlibrary.util;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;

class ConstantHolder {

    private static final String label =
            CursorWrapper.decryptString((Object) "");

    private ConstantHolder() {
    }
}

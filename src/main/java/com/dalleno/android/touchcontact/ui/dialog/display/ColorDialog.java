/*
 * Builds a DialogBase from the given context and three strings returned, in order, by
 * GeoUtils.decodeString, StringCatalog.decode and GeoUtils.decodeString.
 */
package com.dalleno.android.touchcontact.ui.dialog.display;

import android.content.Context;

import com.dalleno.android.czlibrary.util.GeoUtils;
import com.dalleno.android.czlibrary.util.StringCatalog;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class ColorDialog extends DialogBase {
    /**
     * These static strings are computed once, in declaration order, at class initialization; an
     * unchecked exception from any call fails the class's first use.
     */
    private static final String firstKey = StringCatalog.decode("");
    private static final String secondKeyAlt = GeoUtils.decodeString("");
    private static final String thirdKey = StringCatalog.decode("");

    public ColorDialog(final Context context) {
        super(context,
                GeoUtils.decodeString(""),
                StringCatalog.decode(""),
                GeoUtils.decodeString(""));
    }
}

/*
 * Two strings decoded at class load, one by StringCodec, one by StringTable.
 */
package com.dalleno.android.touchcontact;

class TextConstants {

    static String firstText =
            com.dalleno.android.czlibrary.util.StringCodec.decode("");
    static String secondText =
            com.dalleno.android.touchcontact.StringTable.decode("");
}

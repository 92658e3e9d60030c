package com.dalleno.android.touchcontact;

class TextConstants {

    static String textJ2 =
            com.dalleno.android.czlibrary.util.StringCodec.decode("");
    static String textC =
            com.dalleno.android.touchcontact.StringTable.decode("");
}

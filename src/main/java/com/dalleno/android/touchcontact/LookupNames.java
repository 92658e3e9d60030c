/*
 * Holds nine static strings, each produced once at class initialisation by one of two library
 * decoding helpers. Assignments alternate between ProgressHelper.decodeString and
 * StringCodec.decryptString; the class has no methods.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.widget.ProgressHelper;
import com.dalleno.android.czlibrary.util.StringCodec;

class LookupNames {
    static String lookupM = ProgressHelper.decodeString("");
    static String lookupB = StringCodec.decryptString((Object) "");
    static String lookupD = ProgressHelper.decodeString("");
    static String lookupJ = StringCodec.decryptString((Object) "");
    static String lookupE = ProgressHelper.decodeString("");
    static String lookupF = StringCodec.decryptString((Object) "");
    static String lookupDd = ProgressHelper.decodeString("");
    static String lookupBigJ = StringCodec.decryptString((Object) "");
    static String lookupC = ProgressHelper.decodeString("");

    LookupNames() {
    }
}

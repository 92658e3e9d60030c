/*
 * Three package-level strings, each decoded once at class load by one of two decoders; the fields
 * are not final, so they can be reassigned.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import com.dalleno.android.touchcontact.strings.ConnectionHelper;

final class ContactStrings {
    static String STRING_A = StringDecoder.decode("");
    static String APP_VALUE = ConnectionHelper.decodeString("");
    static String OTHER_LIBRARY_VALUE = StringDecoder.decode("");
}

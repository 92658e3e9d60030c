/*
 * Four label strings, each decoded once at class load: two by SafeRunner, two by StringDecoder.
 */
package com.dalleno.android.touchcontact;


import com.dalleno.android.touchcontact.strings.StringDecoder;
final class LabelStrings2 {

    static String mimeLabel = SafeRunner.decodeString("");
    static String labelD = StringDecoder.decode("");
    static String labelJ = SafeRunner.decodeString("");
    static String labelC = StringDecoder.decode("");
}

/*
 * Five string constants, filled once at class initialization by alternating calls to
 * BinaryReader.decodeString and CursorWrapper.decryptString; an exception there surfaces as
 * ExceptionInInitializerError.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.touchcontact.BinaryReader;

class LabelStrings {
    static final String LABEL_FIRST = BinaryReader.decodeString("");
    static final String LABEL_SECOND = CursorWrapper.decryptString((Object) "");
    static final String LABEL_THIRD = BinaryReader.decodeString("");
    static final String LABEL_FOURTH = CursorWrapper.decryptString((Object) "");
    static final String LABEL_FIFTH = BinaryReader.decodeString("");
}

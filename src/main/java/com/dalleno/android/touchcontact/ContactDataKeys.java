/*
 * Groups four int kind constants with keys and type strings for structured postal contact data.
 * POSTAL_URI is the platform content URI for postal addresses, and the other strings are decoded
 * at class load.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

final class ContactDataKeys {
    final static int KIND_THREE = 3;
    final static int KIND_ONE = 1;
    final static int KIND_TWO = 2;
    final static int KIND_ZERO = 0;
    static String KEY_FIRST = SafeRunner.decodeString("");
    /**
     * IntentActionTask compares this case-insensitively with an intent's MIME type: a match
     * selects pending state 10, while a match on POSTAL_LIST_TYPE selects 11.
     */
    static String POSTAL_TYPE = BinaryReader.decodeString("");
    static String KEY_SECOND = SafeRunner.decodeString("");
    static String POSTAL_LIST_TYPE = BinaryReader.decodeString("");
    /**
     * An intent whose data URI equals this selects pending state 10 in IntentActionTask, whether
     * or not its type is set.
     */
    static Uri POSTAL_URI = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
    static String KEY_EIGHTH = SafeRunner.decodeString("");
    static String KEY_NINTH = BinaryReader.decodeString("");
    static String KEY_TENTH = SafeRunner.decodeString("");
    static String KEY_SEVENTH = BinaryReader.decodeString("");
    static String KEY_FIFTH = BinaryReader.decodeString("");
    static String KEY_TWELFTH = SafeRunner.decodeString("");
    static String KEY_FOURTH = SafeRunner.decodeString("");
    static String KEY_ELEVENTH = BinaryReader.decodeString("");
    static String KEY_THIRD = BinaryReader.decodeString("");
    static String KEY_SIXTH = SafeRunner.decodeString("");
}

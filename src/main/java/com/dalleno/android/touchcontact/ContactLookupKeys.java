/*
 * Holds four lookup strings decoded once at class load, two through FormatPatterns.apply and two
 * through LabeledItem.xorToString, plus the contacts PhoneLookup filter URI.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

import com.dalleno.android.czlibrary.model.LabeledItem;

import common.text.format.FormatPatterns;

final class ContactLookupKeys {
    static String lookupColumnA = FormatPatterns.apply((Object) "");
    static String lookupColumnB = LabeledItem.xorToString("");
    static String lookupColumnC = FormatPatterns.apply((Object) "");
    static String lookupColumnD = LabeledItem.xorToString("");
    static Uri phoneLookupUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;

    ContactLookupKeys() {
    }
}

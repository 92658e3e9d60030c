package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

import com.dalleno.android.czlibrary.model.LabeledItem;

import common.text.format.FormatPatterns;

final class ContactLookupKeys {
    static String firstPatternText = FormatPatterns.apply((Object) "");
    static String firstItemText = LabeledItem.xorToString("");
    static String secondPatternText = FormatPatterns.apply((Object) "");
    static String secondItemText = LabeledItem.xorToString("");
    static Uri phoneLookupUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;

    ContactLookupKeys() {
    }
}

/*
 * Holds the Phone data content URI and three strings made once, when the class loads, by
 * LabeledItem.xorToString.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

import com.dalleno.android.czlibrary.model.LabeledItem;

final class ContactColumns2 {
    static Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    static String primaryType = LabeledItem.xorToString("");
    static String secondaryType = LabeledItem.xorToString("");
    static String phoneMimeType = LabeledItem.xorToString("");
}

/*
 * Collects six int type codes, 0 through 5, with column strings and URIs for contact status
 * updates. CONTENT_URI is the platform status updates URI, and the strings are decoded when the
 * class loads.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

import com.dalleno.android.czlibrary.model.LabeledItem;
import com.dalleno.android.czlibrary.resolver.ProviderClient;

final class StatusUpdateKeys {
    final static int TYPE_4 = 4;
    final static int TYPE_5 = 5;
    final static int TYPE_3 = 3;
    final static int TYPE_1 = 1;
    final static int TYPE_2 = 2;
    final static int TYPE_0 = 0;
    static Uri CONTENT_URI = ContactsContract.StatusUpdates.CONTENT_URI;
    static String valueColumn = ProviderClient.decode("");
    static String STRING_FIFTH = ProviderClient.decode("");
    static String STRING_EIGHTH = LabeledItem.xorToString("");
    /**
     * Parsed once at class load; Uri.parse does not validate its input, so a malformed string
     * still yields a Uri object.
     */
    static Uri PARSED_URI = Uri.parse(LabeledItem.xorToString(""));
    static String idColumn = ProviderClient.decode("");
    static String typeColumn = LabeledItem.xorToString("");
    static String STRING_SIXTH = LabeledItem.xorToString("");
    static String STRING_SEVENTH = ProviderClient.decode("");
    static String statusColumn = LabeledItem.xorToString("");
}

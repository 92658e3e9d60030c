/*
 * Holds the contacts settings content URI and three string keys, each computed once at class load
 * by a library decode helper.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

import com.dalleno.android.czlibrary.util.DurationFormat;
import com.dalleno.android.czlibrary.util.FragmentUtils;

final class ContactSettingsKeys {

  static Uri settingsUri = ContactsContract.Settings.CONTENT_URI;

  static String sortKey = DurationFormat.decodeString((Object) "");
  static String nameKey = FragmentUtils.decodeString("");
  static String displayKey = DurationFormat.decodeString((Object) "");
}

/*
 * Gathers query inputs for the platform contacts provider's email data: its content URI, six
 * strings named for columns that are decoded once at class load, and five int constants numbered 0
 * to 4.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;
import com.dalleno.android.touchcontact.strings.StringDecoder;

final class EmailQuery {
  /**
   * The platform's content URI for email rows in contacts data.
   */
  static Uri contentUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
  static String displayNameColumn = WebUtils.decodeXorString((Object) "");
  static String emailColumn = StringDecoder.decode("");
  static String contactIdColumn = WebUtils.decodeXorString((Object) "");
  static String typeColumn = StringDecoder.decode("");
  static String sortColumn = WebUtils.decodeXorString((Object) "");
  static String selectionColumn = StringDecoder.decode("");
  static final int QUERY_ZERO = 0;
  static final int QUERY_ONE = 1;
  static final int QUERY_TWO = 2;
  static final int QUERY_THREE = 3;
  static final int QUERY_FOUR = 4;
}

package com.dalleno.android.touchcontact;

import android.provider.ContactsContract;

/**
 * The path of the data rows below a contacts URI.<br>
 */
final class UriPaths {
	static String dataPath = ContactsContract.Contacts.Data.CONTENT_DIRECTORY;
}

/*
 * Holds the RawContacts table URI and a set of its column names as static fields, which raw
 * contact queries read instead of naming the ContactsContract constants directly.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * ContactsContract.RawContacts names.<br>
 */
final class ContactsQuery {
	static Uri rawContactsUri = ContactsContract.RawContacts.CONTENT_URI;
	static String idColumn = ContactsContract.RawContacts._ID;
	/**
	 * nameColumn holds the same _ID column name as idColumn, so both select the raw contact's row
	 * id.
	 */
	static String nameColumn = ContactsContract.RawContacts._ID;
	static String nameColumnAlt = ContactsContract.RawContacts.CONTACT_ID;
	static String phoneColumnAlt = ContactsContract.RawContacts.DELETED;
	static String emailColumnAlt = ContactsContract.RawContacts.ACCOUNT_NAME;
	static String addressColumn = ContactsContract.RawContacts.ACCOUNT_TYPE;
	static String emailColumn = ContactsContract.RawContacts.STARRED;
	static String phoneColumn = ContactsContract.RawContacts.AGGREGATION_MODE;
}

/*
 * Holds, as static strings, the names of the ContactsContract columns read from a raw contact's
 * entity rows and its raw contact row. Each field is a plain copy of one platform constant, and
 * nothing is computed.
 */
package com.dalleno.android.touchcontact;

import android.provider.ContactsContract;

/**
 * ContactsContract.RawContacts.Entity names read from a raw contact's entity rows.<br>
 */
final class ColumnNames {
	/**
	 * Holds the name of the entity content directory.
	 */
	static String idColumn = ContactsContract.RawContacts.Entity.CONTENT_DIRECTORY;
	static String photoColumn = ContactsContract.RawContacts.Entity.MIMETYPE;
	static String lookupColumn = ContactsContract.RawContacts.Entity.DATA_ID;
	/**
	 * DATA1 to DATA10 and then DATA15 follow in field order. What each one carries depends on the
	 * row's MIME type.
	 */
	static String phoneColumn = ContactsContract.RawContacts.Entity.DATA1;
	static String emailColumn = ContactsContract.RawContacts.Entity.DATA2;
	static String typeColumn = ContactsContract.RawContacts.Entity.DATA3;
	static String mimeColumn = ContactsContract.RawContacts.Entity.DATA4;
	static String labelColumn = ContactsContract.RawContacts.Entity.DATA5;
	static String dataColumn = ContactsContract.RawContacts.Entity.DATA6;
	static String rawIdColumn = ContactsContract.RawContacts.Entity.DATA7;
	static String contactIdColumn = ContactsContract.RawContacts.Entity.DATA8;
	static String numberColumn = ContactsContract.RawContacts.Entity.DATA9;
	static String normalizedColumn = ContactsContract.RawContacts.Entity.DATA10;
	static String versionColumn = ContactsContract.RawContacts.Entity.DATA15;
	/**
	 * These two are raw contact columns, not entity data columns.
	 */
	static String accountColumn = ContactsContract.RawContacts.ACCOUNT_NAME;
	static String starredColumn = ContactsContract.RawContacts.STARRED;
}

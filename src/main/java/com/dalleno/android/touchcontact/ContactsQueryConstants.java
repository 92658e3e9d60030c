/*
 * Holds the Contacts table URI, two of its column names and its item and directory MIME type
 * strings as static fields.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * ContactsContract.Contacts names and item/dir types.<br>
 */
final class ContactsQueryConstants {
	static Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
	static String photoIdColumn = ContactsContract.Contacts._ID;
	static String phoneColumn = ContactsContract.Contacts.DISPLAY_NAME;
	static String emailColumn = ContactsContract.Contacts.STARRED;
	/**
	 * These two fields hold the Contacts MIME type strings, not column names, whatever their names
	 * suggest.
	 */
	static String displayNameColumn = ContactsContract.Contacts.CONTENT_ITEM_TYPE;
	static String lookupKeyColumn = ContactsContract.Contacts.CONTENT_TYPE;
}

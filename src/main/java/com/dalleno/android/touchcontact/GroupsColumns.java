/*
 * Holds the ContactsContract.Groups table URI and column names as static fields, so that group
 * writes name the table and its id, title, account and deleted columns from one place.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * ContactsContract.Groups names used when groups are written.<br>
 */
final class GroupsColumns {
	static Uri uri = ContactsContract.Groups.CONTENT_URI;
	static String idColumn = ContactsContract.Groups._ID;
	static String titleColumn = ContactsContract.Groups.TITLE;
	static String accountNameColumn = ContactsContract.Groups.ACCOUNT_NAME;
	static String accountTypeColumn = ContactsContract.Groups.ACCOUNT_TYPE;
	/**
	 * DELETED flags groups marked for removal that sync has not yet purged.
	 */
	static String deletedColumn = ContactsContract.Groups.DELETED;
}

/*
 * Holds the ContactsContract.Groups content URI and the group column names read when loading
 * groups. Each field is one platform constant.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * ContactsContract.Groups names read when loading the groups.<br>
 */
final class ContactColumns3 {
	static Uri dataUri = ContactsContract.Groups.CONTENT_URI;
	static String idColumn = ContactsContract.Groups._ID;
	static String displayNameColumn = ContactsContract.Groups.TITLE;
	/**
	 * From here on, go by the constant each field holds, such as ACCOUNT_NAME in sourceKeyColumn
	 * or DELETED in accountColumn, rather than by the field's name.
	 */
	static String tagColumn = ContactsContract.Groups.SYSTEM_ID;
	static String sourceKeyColumn = ContactsContract.Groups.ACCOUNT_NAME;
	static String typeColumn = ContactsContract.Groups.ACCOUNT_TYPE;
	static String accountColumn = ContactsContract.Groups.DELETED;
	static String hiddenColumn = ContactsContract.Groups.GROUP_VISIBLE;
	static String deletedColumn = ContactsContract.Groups.FAVORITES;
	static String syncColumn = ContactsContract.Groups.SHOULD_SYNC;
}

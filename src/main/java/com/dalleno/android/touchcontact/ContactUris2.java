package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Raw contact and profile URIs, and the profile contact names.<br>
 */
final class ContactUris2 {
	static Uri dataUri = ContactsContract.RawContacts.CONTENT_URI;
	static Uri contactsUri = ContactsContract.Profile.CONTENT_URI;
	static String contactIdColumn = ContactsContract.Contacts._ID;
	static String displayNameColumn = ContactsContract.Contacts.DISPLAY_NAME;
	static String photoColumn = ContactsContract.Contacts.PHOTO_ID;
	static String lookupKeyColumn = ContactsContract.Contacts.CONTACT_PRESENCE;
	static String phoneColumn = ContactsContract.Contacts.HAS_PHONE_NUMBER;

	// ids of the profile are kept in a range of their own
	static boolean isLargeId(long id) {
		return ContactsContract.isProfileId(id);
	}
}

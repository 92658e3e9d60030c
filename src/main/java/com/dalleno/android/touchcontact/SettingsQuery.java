package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The contacts provider's photo size limits (API 14 and later), read by SettingsLoader.loadMinimumLimit.<br>
 * The first column is the thumbnail size, whose default is 96.<br>
 */
final class SettingsQuery {
	static final Uri uri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI;
	static final String keyColumn = ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM;
	static final String valueColumn = ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM;
}

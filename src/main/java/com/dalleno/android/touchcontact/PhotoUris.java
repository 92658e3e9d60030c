package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract.DisplayPhoto;

/**
 * Where a contact's full-size photo is opened by its photo id.<br>
 */
final class PhotoUris {
	static Uri photoUri = DisplayPhoto.CONTENT_URI;
}

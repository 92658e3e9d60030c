package com.dalleno.android.touchcontact;

import android.provider.ContactsContract.CommonDataKinds.GroupMembership;

/**
 * The kind of the data rows that name a group of the contact (their first data column is the group id).<br>
 */
final class PrefKeys2 {
	static String prefsName = GroupMembership.CONTENT_ITEM_TYPE;
}

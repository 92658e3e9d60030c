/*
 * Stand-in helper: fills the contacts provider (ContactsStandInProvider, or any provider under the contacts authority)
 * from a plain contacts file, as a user's contacts would be on a device. One contact per line:
 *     name; phones; e-mails; groups
 * where phones, e-mails and groups are lists separated by commas; empty fields and lines starting with # are skipped.
 * The contacts are written through ContentResolver.applyBatch, one batch per contact, to the device's own (no) account.
 */
package com.dalleno.android.stubs.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class ContactsFileLoader {
	private ContactsFileLoader() {
	}

	public static int load(ContentResolver resolver, File file) throws Exception {
		Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
		try {
			return load(resolver, reader);
		} finally {
			reader.close();
		}
	}

	// returns the number of contacts written
	public static int load(ContentResolver resolver, Reader source) throws Exception {
		BufferedReader reader = new BufferedReader(source);
		int count = 0;
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split(";", -1);
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
					.withValue(RawContacts.ACCOUNT_NAME, null)
					.withValue(RawContacts.ACCOUNT_TYPE, null)
					.build());
			String name = fields[0].trim();
			if (name.length() > 0) {
				ops.add(dataRow(StructuredName.CONTENT_ITEM_TYPE)
						.withValue(StructuredName.DISPLAY_NAME, name)
						.build());
			}
			for (String phone : list(fields, 1)) {
				ops.add(dataRow(Phone.CONTENT_ITEM_TYPE)
						.withValue(Phone.NUMBER, phone)
						.withValue(Phone.TYPE, Phone.TYPE_MOBILE)
						.build());
			}
			for (String email : list(fields, 2)) {
				ops.add(dataRow(Email.CONTENT_ITEM_TYPE)
						.withValue(Email.ADDRESS, email)
						.withValue(Email.TYPE, Email.TYPE_HOME)
						.build());
			}
			for (String group : list(fields, 3)) {
				ops.add(dataRow(GroupMembership.CONTENT_ITEM_TYPE)
						.withValue(GroupMembership.GROUP_ROW_ID, groupId(resolver, group))
						.build());
			}
			resolver.applyBatch(ContactsContract.AUTHORITY, ops);
			count++;
		}
		return count;
	}

	// the group of that title on the device's own account, made when it is not there yet
	private static long groupId(ContentResolver resolver, String title) throws Exception {
		Cursor cursor = resolver.query(Groups.CONTENT_URI, new String[] { Groups._ID },
				Groups.TITLE + "=? AND " + Groups.ACCOUNT_NAME + " IS NULL AND " + Groups.DELETED + "=0", new String[] { title }, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ops.add(ContentProviderOperation.newInsert(Groups.CONTENT_URI)
				.withValue(Groups.TITLE, title)
				.withValue(Groups.GROUP_VISIBLE, 1)
				.build());
		ContentProviderResult[] results = resolver.applyBatch(ContactsContract.AUTHORITY, ops);
		return ContentUris.parseId(results[0].uri);
	}

	private static ArrayList<String> list(String[] fields, int index) {
		ArrayList<String> values = new ArrayList<String>();
		if (index >= fields.length) {
			return values;
		}
		for (String value : fields[index].split(",")) {
			if (value.trim().length() > 0) {
				values.add(value.trim());
			}
		}
		return values;
	}

	// a data row of the given kind for the raw contact inserted first in the batch
	private static ContentProviderOperation.Builder dataRow(String mimeType) {
		return ContentProviderOperation.newInsert(Data.CONTENT_URI)
				.withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, mimeType);
	}
}

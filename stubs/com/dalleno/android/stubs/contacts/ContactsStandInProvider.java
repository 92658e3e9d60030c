/*
 * Stand-in for Android's Contacts provider (authority com.android.contacts), which Robolectric does not have and
 * Android's Contacts app hosts on a device. A small SQLite-backed ContentProvider that answers the ContactsContract
 * URIs, columns, selections, sort orders and batches the app uses: contacts, raw contacts, data (with the phones,
 * e-mails and postal views), groups, aggregation exceptions, phone lookup, the raw contact entity and status updates.
 * It holds no rows of its own: it starts empty and holds what it is given (see ContactsFileLoader).
 * As the real provider it derives what the app reads: the contact of each raw contact and its display name (from the
 * structured name, else nickname, organization, phone or e-mail), the structured name from a display name and back,
 * has_phone_number, photo_id, starred, the data rows joined with their raw contact and contact, the group membership rows.
 * Register it under ContactsContract.AUTHORITY, e.g. Robolectric.setupContentProvider(ContactsStandInProvider.class,
 * ContactsContract.AUTHORITY).
 */
package com.dalleno.android.stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.AggregationExceptions;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.DisplayNameSources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactsStandInProvider extends ContentProvider {
	private static final int CONTACTS = 1, CONTACTS_ID = 2, CONTACTS_DATA = 3;
	private static final int RAW_CONTACTS = 10, RAW_CONTACTS_ID = 11, RAW_CONTACTS_DATA = 12, RAW_CONTACTS_ENTITY = 13;
	private static final int DATA = 20, DATA_ID = 21, PHONES = 22, EMAILS = 23, POSTALS = 24;
	private static final int GROUPS = 30, GROUPS_ID = 31;
	private static final int AGGREGATION_EXCEPTIONS = 40, PHONE_LOOKUP = 41, STATUS_UPDATES = 42, PROFILE = 43;

	/**
	 * Only these paths are matched. Others that the real Contacts provider answers, such as
	 * contacts/filter or contacts/lookup, make query throw IllegalArgumentException here.
	 */
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		String a = ContactsContract.AUTHORITY;
		MATCHER.addURI(a, "contacts", CONTACTS);
		MATCHER.addURI(a, "contacts/#", CONTACTS_ID);
		MATCHER.addURI(a, "contacts/#/data", CONTACTS_DATA);
		MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
		MATCHER.addURI(a, "raw_contacts/#", RAW_CONTACTS_ID);
		MATCHER.addURI(a, "raw_contacts/#/data", RAW_CONTACTS_DATA);
		MATCHER.addURI(a, "raw_contacts/#/entity", RAW_CONTACTS_ENTITY);
		MATCHER.addURI(a, "data", DATA);
		MATCHER.addURI(a, "data/#", DATA_ID);
		MATCHER.addURI(a, "data/phones", PHONES);
		MATCHER.addURI(a, "data/emails", EMAILS);
		MATCHER.addURI(a, "data/postals", POSTALS);
		MATCHER.addURI(a, "groups", GROUPS);
		MATCHER.addURI(a, "groups/#", GROUPS_ID);
		MATCHER.addURI(a, "aggregation_exceptions", AGGREGATION_EXCEPTIONS);
		MATCHER.addURI(a, "phone_lookup/*", PHONE_LOOKUP);
		MATCHER.addURI(a, "status_updates", STATUS_UPDATES);
		MATCHER.addURI(a, "profile", PROFILE);
	}

	private static final String DATA_COLUMNS = "data1,data2,data3,data4,data5,data6,data7,data8,data9,data10,data11,data12,data13,data14,data15,"
			+ "data_sync1,data_sync2,data_sync3,data_sync4,is_primary,is_super_primary,data_version";
	private static final Set<String> RAW_WRITABLE = set("account_name,account_type,sourceid,version,dirty,deleted,starred,aggregation_mode,sync1,sync2,sync3,sync4");
	private static final Set<String> DATA_WRITABLE = set("raw_contact_id,mimetype," + DATA_COLUMNS);
	private static final Set<String> GROUP_WRITABLE = set("account_name,account_type,sourceid,version,dirty,title,notes,system_id,deleted,group_visible,should_sync,auto_add,favorites,group_is_read_only");
	private static final Set<String> CONTACT_WRITABLE = set("starred,custom_ringtone,send_to_voicemail");

	private SQLiteOpenHelper helper;
	private final ThreadLocal<Boolean> inBatch = new ThreadLocal<Boolean>();

	@Override
	public boolean onCreate() {
		// The helper is given no database name, so the tables live in memory and vanish with the
		// provider, unlike the real provider's database file.
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				String dataCols = DATA_COLUMNS.replace("data15,", "").replace("is_primary,is_super_primary,data_version", "");
				StringBuilder dataDecl = new StringBuilder();
				for (String c : dataCols.split(",")) {
					if (c.length() > 0) {
						dataDecl.append(c).append(" TEXT, ");
					}
				}
				db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, display_name_alt TEXT,"
						+ " sort_key TEXT, sort_key_alt TEXT, display_name_source INTEGER NOT NULL DEFAULT 0, lookup TEXT,"
						+ " starred INTEGER NOT NULL DEFAULT 0, photo_id INTEGER, has_phone_number INTEGER NOT NULL DEFAULT 0,"
						+ " in_visible_group INTEGER NOT NULL DEFAULT 1, contact_presence INTEGER, times_contacted INTEGER NOT NULL DEFAULT 0,"
						+ " last_time_contacted INTEGER, custom_ringtone TEXT, send_to_voicemail INTEGER NOT NULL DEFAULT 0)");
				db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT,"
						+ " account_type TEXT, sourceid TEXT, version INTEGER NOT NULL DEFAULT 1, dirty INTEGER NOT NULL DEFAULT 0,"
						+ " deleted INTEGER NOT NULL DEFAULT 0, starred INTEGER NOT NULL DEFAULT 0, aggregation_mode INTEGER NOT NULL DEFAULT 0,"
						+ " display_name TEXT, display_name_alt TEXT, sort_key TEXT, display_name_source INTEGER NOT NULL DEFAULT 0,"
						+ " sync1 TEXT, sync2 TEXT, sync3 TEXT, sync4 TEXT)");
				db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, "
						+ dataDecl + "data15 BLOB, is_primary INTEGER NOT NULL DEFAULT 0, is_super_primary INTEGER NOT NULL DEFAULT 0,"
						+ " data_version INTEGER NOT NULL DEFAULT 0)");
				db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT, sourceid TEXT,"
						+ " version INTEGER NOT NULL DEFAULT 1, dirty INTEGER NOT NULL DEFAULT 0, title TEXT, notes TEXT, system_id TEXT,"
						+ " deleted INTEGER NOT NULL DEFAULT 0, group_visible INTEGER NOT NULL DEFAULT 0, should_sync INTEGER NOT NULL DEFAULT 1,"
						+ " auto_add INTEGER NOT NULL DEFAULT 0, favorites INTEGER NOT NULL DEFAULT 0, group_is_read_only INTEGER NOT NULL DEFAULT 0)");
				db.execSQL("CREATE TABLE agg_exceptions (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL,"
						+ " raw_contact_id1 INTEGER NOT NULL, raw_contact_id2 INTEGER NOT NULL, UNIQUE (raw_contact_id1, raw_contact_id2))");
				db.execSQL("CREATE TABLE status_updates (presence_data_id INTEGER PRIMARY KEY, mode INTEGER, status TEXT, status_ts INTEGER,"
						+ " status_res_package TEXT, status_label INTEGER, status_icon INTEGER)");
				String dataSelect = "data._id AS _id, data.raw_contact_id AS raw_contact_id, data.mimetype AS mimetype, " + prefixed("data.", DATA_COLUMNS);
				String contactSelect = "contacts.display_name AS display_name, contacts.display_name_alt AS display_name_alt,"
						+ " contacts.sort_key AS sort_key, contacts.display_name_source AS display_name_source, contacts.lookup AS lookup,"
						+ " contacts.starred AS starred, contacts.photo_id AS photo_id, contacts.has_phone_number AS has_phone_number,"
						+ " contacts.in_visible_group AS in_visible_group, contacts.contact_presence AS contact_presence,"
						+ " contacts.times_contacted AS times_contacted, contacts.custom_ringtone AS custom_ringtone,"
						+ " contacts.send_to_voicemail AS send_to_voicemail";
				db.execSQL("CREATE VIEW view_data AS SELECT " + dataSelect + ", raw_contacts.contact_id AS contact_id,"
						+ " raw_contacts.account_name AS account_name, raw_contacts.account_type AS account_type, raw_contacts.sourceid AS sourceid,"
						+ " raw_contacts.version AS version, raw_contacts.dirty AS dirty, " + contactSelect
						+ " FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id LEFT JOIN contacts ON raw_contacts.contact_id = contacts._id");
				db.execSQL("CREATE VIEW view_raw_entities AS SELECT raw_contacts._id AS _id, raw_contacts.contact_id AS contact_id,"
						+ " raw_contacts.account_name AS account_name, raw_contacts.account_type AS account_type, raw_contacts.sourceid AS sourceid,"
						+ " raw_contacts.version AS version, raw_contacts.dirty AS dirty, raw_contacts.deleted AS deleted, raw_contacts.starred AS starred,"
						+ " raw_contacts.aggregation_mode AS aggregation_mode, raw_contacts.display_name AS display_name,"
						+ " raw_contacts.sync1 AS sync1, raw_contacts.sync2 AS sync2, raw_contacts.sync3 AS sync3, raw_contacts.sync4 AS sync4,"
						+ " data._id AS data_id, data.mimetype AS mimetype, " + prefixed("data.", DATA_COLUMNS)
						+ " FROM raw_contacts LEFT JOIN data ON data.raw_contact_id = raw_contacts._id");
				db.execSQL("CREATE VIEW view_phone_lookup AS SELECT contacts._id AS _id, " + contactSelect + ", data.data1 AS number,"
						+ " data.data2 AS type, data.data3 AS label, data.data4 AS normalized_number, data._id AS data_id"
						+ " FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id JOIN contacts ON raw_contacts.contact_id = contacts._id"
						+ " WHERE data.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "' AND raw_contacts.deleted = 0");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public String getType(Uri uri) {
		switch (MATCHER.match(uri)) {
			case CONTACTS: return ContactsContract.Contacts.CONTENT_TYPE;
			case CONTACTS_ID: return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
			case RAW_CONTACTS: return ContactsContract.RawContacts.CONTENT_TYPE;
			case RAW_CONTACTS_ID: return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
			case GROUPS: return ContactsContract.Groups.CONTENT_TYPE;
			case GROUPS_ID: return ContactsContract.Groups.CONTENT_ITEM_TYPE;
			case PHONES: return Phone.CONTENT_TYPE;
			case EMAILS: return Email.CONTENT_TYPE;
			case POSTALS: return StructuredPostal.CONTENT_TYPE;
			case DATA: return ContactsContract.Data.CONTENT_TYPE;
			// Any other URI, such as a single data row, gives null here, whereas the real provider
			// names a type (for a data row, its mimetype).
			default: return null;
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String table;
		String clause = null;
		String[] clauseArgs = null;
		int match = MATCHER.match(uri);
		switch (match) {
			case CONTACTS: table = "contacts"; break;
			case CONTACTS_ID: table = "contacts"; clause = "_id=?"; clauseArgs = idArg(uri, 1); break;
			case CONTACTS_DATA: table = "view_data"; clause = "contact_id=?"; clauseArgs = idArg(uri, 1); break;
			case RAW_CONTACTS: table = "raw_contacts"; break;
			case RAW_CONTACTS_ID: table = "raw_contacts"; clause = "_id=?"; clauseArgs = idArg(uri, 1); break;
			case RAW_CONTACTS_DATA: table = "view_data"; clause = "raw_contact_id=?"; clauseArgs = idArg(uri, 1); break;
			case RAW_CONTACTS_ENTITY: table = "view_raw_entities"; clause = "_id=?"; clauseArgs = idArg(uri, 1); break;
			case DATA: table = "view_data"; break;
			case DATA_ID: table = "view_data"; clause = "_id=?"; clauseArgs = idArg(uri, 1); break;
			case PHONES: table = "view_data"; clause = "mimetype=?"; clauseArgs = new String[] { Phone.CONTENT_ITEM_TYPE }; break;
			case EMAILS: table = "view_data"; clause = "mimetype=?"; clauseArgs = new String[] { Email.CONTENT_ITEM_TYPE }; break;
			case POSTALS: table = "view_data"; clause = "mimetype=?"; clauseArgs = new String[] { StructuredPostal.CONTENT_ITEM_TYPE }; break;
			case GROUPS: table = "groups"; break;
			case GROUPS_ID: table = "groups"; clause = "_id=?"; clauseArgs = idArg(uri, 1); break;
			case AGGREGATION_EXCEPTIONS: table = "agg_exceptions"; break;
			// Matches only an equal normalized number. The real provider also matches numbers
			// written differently, such as with or without a country code.
			case PHONE_LOOKUP: table = "view_phone_lookup"; clause = "normalized_number=?";
				clauseArgs = new String[] { normalize(uri.getLastPathSegment()) }; break;
			case STATUS_UPDATES: table = "status_updates"; break;
			case PROFILE: table = "contacts"; clause = "_id IS NULL"; break; // the device owner's profile is not kept here
			default: throw new IllegalArgumentException("Unknown URI " + uri);
		}
		String where = combine(clause, selection);
		String[] args = concat(clauseArgs, selectionArgs);
		Cursor cursor = helper.getReadableDatabase().query(table, projection, where, args, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), ContactsContract.Contacts.CONTENT_URI);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		Uri result;
		switch (MATCHER.match(uri)) {
			// Every new raw contact gets a contact of its own. The real provider may instead join
			// it to an existing contact by automatic aggregation.
			case RAW_CONTACTS: {
				ContentValues raw = only(values, RAW_WRITABLE);
				ContentValues contact = new ContentValues();
				contact.put("starred", raw.getAsInteger("starred") == null ? 0 : raw.getAsInteger("starred"));
				long contactId = db.insertOrThrow("contacts", null, contact);
				raw.put("contact_id", contactId);
				long rawId = db.insertOrThrow("raw_contacts", null, raw);
				updateContact(db, contactId);
				result = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId);
				break;
			}
			case RAW_CONTACTS_DATA:
			case DATA: {
				ContentValues data = only(values, DATA_WRITABLE);
				if (MATCHER.match(uri) == RAW_CONTACTS_DATA) {
					data.put("raw_contact_id", Long.parseLong(uri.getPathSegments().get(1)));
				}
				Long rawId = data.getAsLong("raw_contact_id");
				String mimetype = data.getAsString("mimetype");
				if (rawId == null || mimetype == null) {
					throw new IllegalArgumentException("raw_contact_id and mimetype are required");
				}
				completeData(mimetype, data);
				long dataId = db.insertOrThrow("data", null, data);
				if (Integer.valueOf(1).equals(data.getAsInteger("is_super_primary"))) {
					setSuperPrimary(db, dataId);
				}
				updateRawContacts(db, Arrays.asList(rawId));
				result = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId);
				break;
			}
			case GROUPS:
				result = ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, db.insertOrThrow("groups", null, only(values, GROUP_WRITABLE)));
				break;
			case AGGREGATION_EXCEPTIONS:
				update(uri, values, null, null);
				return uri;
			default:
				// Inserting status updates also lands here and throws, although the real provider
				// accepts inserts there.
				throw new UnsupportedOperationException("Cannot insert into " + uri);
		}
		notifyChange();
		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int count;
		switch (MATCHER.match(uri)) {
			case RAW_CONTACTS:
			case RAW_CONTACTS_ID: {
				List<Long> ids = ids(db, "raw_contacts", uri, RAW_CONTACTS_ID, selection, selectionArgs);
				count = updateRows(db, "raw_contacts", only(values, RAW_WRITABLE), ids);
				List<Long> contacts = contactsOf(db, ids);
				for (Long contactId : contacts) {
					updateContact(db, contactId);
				}
				break;
			}
			case DATA:
			case DATA_ID:
			case PHONES:
			case EMAILS:
			case POSTALS: {
				List<Long> ids = dataIds(db, uri, selection, selectionArgs);
				ContentValues data = only(values, DATA_WRITABLE);
				data.remove("raw_contact_id");
				data.remove("mimetype");
				List<Long> raws = rawContactsOfData(db, ids);
				count = updateRows(db, "data", data, ids);
				if (Integer.valueOf(1).equals(data.getAsInteger("is_super_primary"))) {
					for (Long id : ids) {
						setSuperPrimary(db, id);
					}
				}
				updateRawContacts(db, raws);
				break;
			}
			case CONTACTS:
			case CONTACTS_ID: {
				List<Long> ids = ids(db, "contacts", uri, CONTACTS_ID, selection, selectionArgs);
				ContentValues contact = only(values, CONTACT_WRITABLE);
				count = updateRows(db, "contacts", contact, ids);
				if (contact.containsKey("starred")) {
					ContentValues starred = new ContentValues();
					starred.put("starred", contact.getAsInteger("starred"));
					updateRows(db, "raw_contacts", starred, rawContactsOf(db, ids));
				}
				break;
			}
			case GROUPS:
			case GROUPS_ID:
				count = updateRows(db, "groups", only(values, GROUP_WRITABLE), ids(db, "groups", uri, GROUPS_ID, selection, selectionArgs));
				break;
			case AGGREGATION_EXCEPTIONS:
				count = setAggregationException(db, values.getAsInteger(AggregationExceptions.TYPE),
						values.getAsLong(AggregationExceptions.RAW_CONTACT_ID1), values.getAsLong(AggregationExceptions.RAW_CONTACT_ID2));
				break;
			default:
				throw new UnsupportedOperationException("Cannot update " + uri);
		}
		if (count > 0) {
			notifyChange();
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int count;
		switch (MATCHER.match(uri)) {
			case RAW_CONTACTS:
			case RAW_CONTACTS_ID:
				count = deleteRawContacts(db, ids(db, "raw_contacts", uri, RAW_CONTACTS_ID, selection, selectionArgs));
				break;
			case CONTACTS:
			case CONTACTS_ID: {
				List<Long> ids = ids(db, "contacts", uri, CONTACTS_ID, selection, selectionArgs);
				deleteRawContacts(db, rawContactsOf(db, ids));
				count = ids.size();
				break;
			}
			case DATA:
			case DATA_ID:
			case PHONES:
			case EMAILS:
			case POSTALS: {
				List<Long> ids = dataIds(db, uri, selection, selectionArgs);
				List<Long> raws = rawContactsOfData(db, ids);
				count = deleteRows(db, "data", "_id", ids);
				updateRawContacts(db, raws);
				break;
			}
			case GROUPS:
			case GROUPS_ID: {
				// The group and its membership rows are removed at once. For callers that are not
				// sync adapters, the real provider only marks the group deleted.
				List<Long> ids = ids(db, "groups", uri, GROUPS_ID, selection, selectionArgs);
				List<Long> members = new ArrayList<Long>();
				for (Long groupId : ids) {
					members.addAll(longs(db, "SELECT _id FROM data WHERE mimetype=? AND data1=?",
							new String[] { GroupMembership.CONTENT_ITEM_TYPE, String.valueOf(groupId) }));
				}
				deleteRows(db, "data", "_id", members);
				count = deleteRows(db, "groups", "_id", ids);
				break;
			}
			default:
				throw new UnsupportedOperationException("Cannot delete from " + uri);
		}
		if (count > 0) {
			notifyChange();
		}
		return count;
	}

	// a batch is applied in one transaction and notifies once
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		inBatch.set(Boolean.TRUE);
		try {
			ContentProviderResult[] results = super.applyBatch(operations);
			db.setTransactionSuccessful();
			return results;
		} finally {
			inBatch.set(Boolean.FALSE);
			db.endTransaction();
			notifyChange();
		}
	}

	private void notifyChange() {
		if (Boolean.TRUE.equals(inBatch.get())) {
			return;
		}
		getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null, false);
	}

	// fills in what the real provider derives for the kinds the app writes
	private static void completeData(String mimetype, ContentValues data) {
		if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
			String display = data.getAsString(StructuredName.DISPLAY_NAME);
			String given = data.getAsString(StructuredName.GIVEN_NAME);
			String family = data.getAsString(StructuredName.FAMILY_NAME);
			if (empty(display)) {
				String joined = join(" ", data.getAsString(StructuredName.PREFIX), given, data.getAsString(StructuredName.MIDDLE_NAME),
						family, data.getAsString(StructuredName.SUFFIX));
				if (joined.length() > 0) {
					data.put(StructuredName.DISPLAY_NAME, joined);
				}
			} else if (empty(given) && empty(family)) {
				// The name is split only at the last space: "Anna Maria Berg" gives given "Anna
				// Maria" and family "Berg". The real provider's name splitter also recognizes
				// prefixes, middle names and suffixes.
				String name = display.trim();
				int space = name.lastIndexOf(' ');
				if (space > 0) {
					data.put(StructuredName.GIVEN_NAME, name.substring(0, space).trim());
					data.put(StructuredName.FAMILY_NAME, name.substring(space + 1));
				} else {
					data.put(StructuredName.GIVEN_NAME, name);
				}
			}
		} else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
			if (data.getAsString(Phone.NORMALIZED_NUMBER) == null && data.getAsString(Phone.NUMBER) != null) {
				data.put(Phone.NORMALIZED_NUMBER, normalize(data.getAsString(Phone.NUMBER)));
			}
		}
	}

	// a contact's name comes from the best name of its raw contacts
	private void updateRawContacts(SQLiteDatabase db, List<Long> rawIds) {
		for (Long rawId : rawIds) {
			String[] best = bestName(db, rawId);
			ContentValues raw = new ContentValues();
			raw.put("display_name", best[0]);
			raw.put("display_name_alt", best[1]);
			raw.put("sort_key", best[0]);
			raw.put("display_name_source", Integer.parseInt(best[2]));
			db.update("raw_contacts", raw, "_id=?", new String[] { String.valueOf(rawId) });
		}
		for (Long contactId : contactsOf(db, rawIds)) {
			updateContact(db, contactId);
		}
	}

	private static String[] bestName(SQLiteDatabase db, long rawId) {
		String[] args = { String.valueOf(rawId) };
		Cursor c = db.rawQuery("SELECT mimetype, data1, data2, data3, data5 FROM data WHERE raw_contact_id=? ORDER BY is_super_primary DESC, is_primary DESC, _id", args);
		String name = null, alt = null;
		int source = DisplayNameSources.UNDEFINED;
		try {
			while (c.moveToNext()) {
				String mimetype = c.getString(0);
				String value = c.getString(1);
				if (empty(value)) {
					continue;
				}
				int rank;
				if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) rank = DisplayNameSources.STRUCTURED_NAME;
				else if (Nickname.CONTENT_ITEM_TYPE.equals(mimetype)) rank = DisplayNameSources.NICKNAME;
				else if (Organization.CONTENT_ITEM_TYPE.equals(mimetype)) rank = DisplayNameSources.ORGANIZATION;
				else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) rank = DisplayNameSources.PHONE;
				else if (Email.CONTENT_ITEM_TYPE.equals(mimetype)) rank = DisplayNameSources.EMAIL;
				else continue;
				if (rank > source) {
					source = rank;
					name = value;
					alt = value;
					if (rank == DisplayNameSources.STRUCTURED_NAME && !empty(c.getString(3))) {
						String rest = join(" ", c.getString(2), c.getString(4));
						alt = rest.length() > 0 ? c.getString(3) + ", " + rest : c.getString(3);
					}
				}
			}
		} finally {
			c.close();
		}
		return new String[] { name, alt, String.valueOf(source) };
	}

	private void updateContact(SQLiteDatabase db, long contactId) {
		String[] args = { String.valueOf(contactId) };
		List<Long> raws = longs(db, "SELECT _id FROM raw_contacts WHERE contact_id=? AND deleted=0 ORDER BY _id", args);
		if (raws.isEmpty()) {
			db.delete("contacts", "_id=?", args);
			return;
		}
		Cursor c = db.rawQuery("SELECT display_name, display_name_alt, display_name_source FROM raw_contacts"
				+ " WHERE contact_id=? AND deleted=0 ORDER BY display_name_source DESC, _id LIMIT 1", args);
		ContentValues contact = new ContentValues();
		try {
			c.moveToFirst();
			contact.put("display_name", c.getString(0));
			contact.put("display_name_alt", c.getString(1));
			// Both sort keys here are plain copies of the names, with none of the locale-based
			// sort keys the real provider computes.
			contact.put("sort_key", c.getString(0));
			contact.put("sort_key_alt", c.getString(1));
			contact.put("display_name_source", c.getInt(2));
		} finally {
			c.close();
		}
		// The lookup key here is the raw contact ids joined by dots, for example "3.7", not the
		// real provider's encoded lookup key.
		StringBuilder lookup = new StringBuilder();
		for (Long raw : raws) {
			lookup.append(lookup.length() > 0 ? "." : "").append(raw);
		}
		contact.put("lookup", lookup.toString());
		contact.put("has_phone_number", longs(db, "SELECT data._id FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id"
				+ " WHERE raw_contacts.contact_id=? AND raw_contacts.deleted=0 AND data.mimetype=? LIMIT 1",
				new String[] { args[0], Phone.CONTENT_ITEM_TYPE }).isEmpty() ? 0 : 1);
		List<Long> photo = longs(db, "SELECT data._id FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id"
				+ " WHERE raw_contacts.contact_id=? AND raw_contacts.deleted=0 AND data.mimetype=? AND data.data15 IS NOT NULL"
				+ " ORDER BY data.is_super_primary DESC, data._id LIMIT 1", new String[] { args[0], Photo.CONTENT_ITEM_TYPE });
		if (photo.isEmpty()) {
			contact.putNull("photo_id");
		} else {
			contact.put("photo_id", photo.get(0));
		}
		contact.put("starred", longs(db, "SELECT _id FROM raw_contacts WHERE contact_id=? AND deleted=0 AND starred<>0 LIMIT 1", args).isEmpty() ? 0 : 1);
		db.update("contacts", contact, "_id=?", args);
	}

	private void setSuperPrimary(SQLiteDatabase db, long dataId) {
		Cursor c = db.rawQuery("SELECT contact_id, mimetype FROM view_data WHERE _id=?", new String[] { String.valueOf(dataId) });
		try {
			if (!c.moveToFirst()) {
				return;
			}
			db.execSQL("UPDATE data SET is_super_primary=0 WHERE mimetype=? AND raw_contact_id IN (SELECT _id FROM raw_contacts WHERE contact_id=?)",
					new Object[] { c.getString(1), c.getLong(0) });
			db.execSQL("UPDATE data SET is_super_primary=1, is_primary=1 WHERE _id=?", new Object[] { dataId });
		} finally {
			c.close();
		}
	}

	// KEEP_TOGETHER joins the contacts of the two raw contacts, KEEP_SEPARATE gives the second one a contact of its own
	private int setAggregationException(SQLiteDatabase db, Integer type, Long raw1, Long raw2) {
		if (type == null || raw1 == null || raw2 == null) {
			throw new IllegalArgumentException("type, raw_contact_id1 and raw_contact_id2 are required");
		}
		String[] pair = { String.valueOf(Math.min(raw1, raw2)), String.valueOf(Math.max(raw1, raw2)) };
		db.delete("agg_exceptions", "raw_contact_id1=? AND raw_contact_id2=?", pair);
		// TYPE_AUTOMATIC only drops the stored exception and leaves the contacts as they are,
		// whereas the real provider aggregates the raw contacts again.
		if (type == AggregationExceptions.TYPE_AUTOMATIC) {
			return 1;
		}
		ContentValues row = new ContentValues();
		row.put("type", type);
		row.put("raw_contact_id1", Long.parseLong(pair[0]));
		row.put("raw_contact_id2", Long.parseLong(pair[1]));
		db.insertOrThrow("agg_exceptions", null, row);
		List<Long> contacts = contactsOf(db, Arrays.asList(raw1, raw2));
		if (type == AggregationExceptions.TYPE_KEEP_TOGETHER && contacts.size() == 2) {
			long target = contactsOf(db, Arrays.asList(raw1)).get(0);
			long source = contactsOf(db, Arrays.asList(raw2)).get(0);
			db.execSQL("UPDATE raw_contacts SET contact_id=? WHERE contact_id=?", new Object[] { target, source });
			updateContact(db, source);
			updateContact(db, target);
		} else if (type == AggregationExceptions.TYPE_KEEP_SEPARATE && contacts.size() == 1) {
			long contactId = db.insertOrThrow("contacts", null, new ContentValues());
			db.execSQL("UPDATE raw_contacts SET contact_id=? WHERE _id=?", new Object[] { contactId, raw2 });
			updateContact(db, contactId);
			updateContact(db, contacts.get(0));
		}
		return 1;
	}

	private int deleteRawContacts(SQLiteDatabase db, List<Long> rawIds) {
		List<Long> contacts = contactsOf(db, rawIds);
		deleteRows(db, "data", "raw_contact_id", rawIds);
		int count = deleteRows(db, "raw_contacts", "_id", rawIds);
		for (Long contactId : contacts) {
			updateContact(db, contactId);
		}
		return count;
	}

	private List<Long> ids(SQLiteDatabase db, String table, Uri uri, int itemMatch, String selection, String[] selectionArgs) {
		String clause = null;
		String[] clauseArgs = null;
		if (MATCHER.match(uri) == itemMatch) {
			clause = "_id=?";
			clauseArgs = idArg(uri, 1);
		}
		return longs(db, "SELECT _id FROM " + table + where(combine(clause, selection)), concat(clauseArgs, selectionArgs));
	}

	private List<Long> dataIds(SQLiteDatabase db, Uri uri, String selection, String[] selectionArgs) {
		String clause = null;
		String[] clauseArgs = null;
		switch (MATCHER.match(uri)) {
			case DATA_ID: clause = "_id=?"; clauseArgs = idArg(uri, 1); break;
			case PHONES: clause = "mimetype=?"; clauseArgs = new String[] { Phone.CONTENT_ITEM_TYPE }; break;
			case EMAILS: clause = "mimetype=?"; clauseArgs = new String[] { Email.CONTENT_ITEM_TYPE }; break;
			case POSTALS: clause = "mimetype=?"; clauseArgs = new String[] { StructuredPostal.CONTENT_ITEM_TYPE }; break;
			default: break;
		}
		return longs(db, "SELECT _id FROM view_data" + where(combine(clause, selection)), concat(clauseArgs, selectionArgs));
	}

	private static List<Long> contactsOf(SQLiteDatabase db, List<Long> rawIds) {
		return inList(db, "SELECT DISTINCT contact_id FROM raw_contacts WHERE _id IN ", rawIds);
	}

	private static List<Long> rawContactsOf(SQLiteDatabase db, List<Long> contactIds) {
		return inList(db, "SELECT _id FROM raw_contacts WHERE contact_id IN ", contactIds);
	}

	private static List<Long> rawContactsOfData(SQLiteDatabase db, List<Long> dataIds) {
		return inList(db, "SELECT DISTINCT raw_contact_id FROM data WHERE _id IN ", dataIds);
	}

	private static List<Long> inList(SQLiteDatabase db, String sql, List<Long> ids) {
		if (ids.isEmpty()) {
			return new ArrayList<Long>();
		}
		return longs(db, sql + placeholders(ids.size()), strings(ids));
	}

	private static int updateRows(SQLiteDatabase db, String table, ContentValues values, List<Long> ids) {
		if (ids.isEmpty() || values.size() == 0) {
			return values.size() == 0 ? ids.size() : 0;
		}
		return db.update(table, values, "_id IN " + placeholders(ids.size()), strings(ids));
	}

	private static int deleteRows(SQLiteDatabase db, String table, String column, List<Long> ids) {
		if (ids.isEmpty()) {
			return 0;
		}
		return db.delete(table, column + " IN " + placeholders(ids.size()), strings(ids));
	}

	private static List<Long> longs(SQLiteDatabase db, String sql, String[] args) {
		List<Long> result = new ArrayList<Long>();
		Cursor c = db.rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				if (!c.isNull(0)) {
					result.add(c.getLong(0));
				}
			}
		} finally {
			c.close();
		}
		return result;
	}

	private static ContentValues only(ContentValues values, Set<String> allowed) {
		ContentValues result = new ContentValues();
		if (values == null) {
			return result;
		}
		for (String key : values.keySet()) {
			if (!allowed.contains(key)) {
				throw new IllegalArgumentException("Unknown column " + key);
			}
		}
		result.putAll(values);
		return result;
	}

	private static String normalize(String number) {
		if (number == null) {
			return null;
		}
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < number.length(); i++) {
			char ch = number.charAt(i);
			if (Character.isDigit(ch) || ch == '+' && digits.length() == 0) {
				digits.append(ch);
			}
		}
		return digits.toString();
	}

	private static String[] idArg(Uri uri, int segment) {
		return new String[] { String.valueOf(Long.parseLong(uri.getPathSegments().get(segment))) };
	}

	private static String combine(String clause, String selection) {
		if (empty(selection)) {
			return clause;
		}
		if (clause == null) {
			return selection;
		}
		return "(" + clause + ") AND (" + selection + ")";
	}

	private static String where(String selection) {
		return selection == null ? "" : " WHERE " + selection;
	}

	private static String[] concat(String[] a, String[] b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		String[] result = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder("(");
		for (int i = 0; i < count; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.append(')').toString();
	}

	private static String[] strings(List<Long> ids) {
		String[] result = new String[ids.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = String.valueOf(ids.get(i));
		}
		return result;
	}

	private static String prefixed(String prefix, String columns) {
		StringBuilder sb = new StringBuilder();
		for (String c : columns.split(",")) {
			sb.append(sb.length() > 0 ? ", " : "").append(prefix).append(c).append(" AS ").append(c);
		}
		return sb.toString();
	}

	private static Set<String> set(String columns) {
		return new HashSet<String>(Arrays.asList(columns.split(",")));
	}

	private static String join(String separator, String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (!empty(part)) {
				sb.append(sb.length() > 0 ? separator : "").append(part.trim());
			}
		}
		return sb.toString();
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}
}

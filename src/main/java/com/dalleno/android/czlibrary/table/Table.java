/*
 * Base class for one table, tying its SQLite schema to the content provider URIs under its
 * authority. Subclasses map records to and from rows with toContentValues and readRecord. The
 * schema methods are called by DatabaseHelper. Record methods build lists of
 * ContentProviderOperations and send each list through applyOperations as one batch. queryRecords
 * reads through a ProviderClient and can trigger a full rewrite through shouldReload.
 */
package com.dalleno.android.czlibrary.table;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dalleno.android.czlibrary.model.TimeRange;
import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.czlibrary.resolver.ProviderClient;
import com.dalleno.android.czlibrary.util.StringUtils3;
import com.dalleno.android.touchcontact.BinaryWriter;
import com.dalleno.android.touchcontact.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class Table {

	/**
	 * Used to build a ProviderClient for every query and batch.
	 */
	protected Context context;

	public Table(Context context) {
		super();
		this.context = context;
	}

	// Reverses the alternating XOR applied to obfuscated strings
	public static String decode(Object into) {
		String encoded = (String) into;
		char[] arr = new char[encoded.length()];

		// Same backward alternating loop as PreferencesStore.decode, but with the keys 'B' then
		// 'r'. For length 2, index 1 uses 'B' and index 0 uses 'r'.
		for (int i = encoded.length() - 1; i >= 0;) {
			arr[i] = (char) (encoded.charAt(i--) ^ 'B');
			if (i < 0) {
				break;
			}
			arr[i] = (char) (encoded.charAt(i--) ^ 'r');
		}
		return new String(arr);
	}

	protected abstract ContentValues toContentValues(TimeRange object);

	public void createTable(final SQLiteDatabase database) {
		database.execSQL(StringUtils3.prefixed(getTableName()));
	}

	public void dropTable(final SQLiteDatabase database) {
		database.execSQL(StringUtils3.wrapValue(getTableName()));
	}

	public void saveAll(List values) {
		ArrayList operations = new ArrayList();
		addInserts(operations, values);
		applyOperations(operations);
	}

	/**
	 * Each record becomes its own insert operation. DatabaseProvider.insert performs a replace, so
	 * a record whose unique key already exists overwrites that row.
	 */
	public final void addInserts(ArrayList operations, List values) {
		for (Object obj : values) {
			TimeRange object = (TimeRange) obj;
			operations.add(
					ContentProviderOperation.newInsert(
							getContentUri())
							.withValues(toContentValues(object))
							.build());
		}
	}

	protected abstract String getAuthority();

	/**
	 * Built from the authority and the table name, so it only matches the provider's route for
	 * this table.
	 */
	public final Uri getContentUri() {
		return StringUtils3.appendPathToUri(getAuthority(), getTableName());
	}
	protected abstract TimeRange readRecord(final CursorWrapper cursor);

	protected String getSortOrder() {
		return null;
	}

	protected String getSelectionFor(TimeRange obs) {
		return "";
	}

	/**
	 * A limit of 0 means no limit.
	 */
	public List findAll() {
		return queryRecords(0);
	}

	public List queryRecords(int limit) {
		final ProviderClient resolver = new ProviderClient(context);
		final List objects = new ArrayList();
		CursorWrapper cursor = null;
		try {
			cursor = resolver.query(getContentUri(), getProjection(), null, null, getSortOrder());
			// The loop runs only when the helper does not report the cursor as empty.
			if (!StringUtils3.hasNoItems(cursor)) {
				int counter = 0;
				while (cursor.moveToNext()) {
					final TimeRange object = readRecord(cursor);
					// Null records are skipped and not counted. With limit 2 and rows read as a,
					// null, b and c, the result is a and b.
					if (object == null) {
						continue;
					}
					counter++;
					objects.add(object);
					if (limit != 0 && counter >= limit) {
						break;
					}
				}
			}
		} finally {
			// Runs in finally so the cursor is released even if readRecord throws.
			StringUtils3.release(cursor);
		}
		// If a subclass asks for it, the rows just read are written back as a delete-all followed
		// by inserts, while the same list is still returned.
		if (shouldReload(objects)) {
			replaceAll(objects);
		}
		return objects;
	}

	protected boolean shouldReload(List objects) {
		return false;
	}

	protected String[] getProjection(){
		return null;
	}

	public abstract String getTableName();

	/**
	 * Builds the index on getIndexColumn. DatabaseHelper calls this only for secondary tables.
	 */
	public void createIndex(final SQLiteDatabase database) {
		database.execSQL(StringUtils3.prefixedPair(getTableName(), getIndexColumn()));
	}

	public void afterCreate(final SQLiteDatabase database) {
	}

	protected abstract String getIndexColumn();

	/**
	 * DatabaseHelper calls this only for primary tables, right after they are recreated.
	 */
	public void createTriggers(final SQLiteDatabase database) {
		database.execSQL(StringUtils3.wrapPair(getTableName(), getIndexColumn()));
	}
	public void saveRecord(final TimeRange object) {
		final ArrayList operations = new ArrayList();
		addInsert(operations, object);
		applyOperations(operations);
	}

	public final void addUpdate(ArrayList operations, String col, String value) {
		operations.add(ContentProviderOperation.newUpdate(getContentUri()).withValue(col, value)
				.build());
	}

	public final void addAssertCount(ArrayList operations, String selection, String... selectionArgs) {
		operations.add(ContentProviderOperation.newAssertQuery(getContentUri())
				.withSelection(StringUtils3.appendSuffixMarked(selection), selectionArgs)
				.withExpectedCount(1)
				.build());
	}

	public final void addInsert(ArrayList operations, TimeRange object) {
		operations.add(ContentProviderOperation.newInsert(getContentUri())
				.withValues(toContentValues(object))
				.build());
	}

	public final void addDelete(ArrayList operations, String selection, String... selectionArgs) {
		operations.add(ContentProviderOperation.newDelete(getContentUri())
				.withSelection(StringUtils3.appendSuffixMarked(selection), selectionArgs)
				.build());
	}

	public final void addDeleteAll(ArrayList operations) {
		operations.add(ContentProviderOperation.newDelete(getContentUri())
				.build());
	}

	public final void addReplaceAll(ArrayList operations, List values) {
		// The delete comes before the inserts in the same list, so the table ends up holding only
		// the given values.
		addDeleteAll(operations);
		addInserts(operations, values);
	}

	public void deleteRecord(final TimeRange object) {
		ArrayList operations = new ArrayList();
		// Matches the stored row by the record's startMillis, bound as the only selection
		// argument.
		addDelete(operations, BinaryWriter.decodeString((Object) ""), String.valueOf(object.startMillis));
		applyOperations(operations);
	}

	public void replaceAll(List list) {
		ArrayList operations = new ArrayList();
		addReplaceAll(operations, list);
		applyOperations(operations);
		
	}

	public void replaceRelated(List list, List obsList) {
		ArrayList operations = new ArrayList();
		// One delete is added per old record, keyed by startMillis, before any insert, so a new
		// record with the same key is not deleted again.
		for (Object object2 : obsList) {
			TimeRange stat = (TimeRange) object2;
			addDelete(operations, BinaryWriter.decodeString((Object) ""), String.valueOf(stat.startMillis));
		}
		addInserts(operations, list);
		applyOperations(operations);
	}

	public void deleteByIds(List obsList) {
		ArrayList operations = new ArrayList();
		for (Object object2 : obsList) {
			TimeRange stat = (TimeRange) object2;
			addDelete(operations, ToastUtil.decodeString((Object) ""), String.valueOf(stat.startMillis));
		}
		applyOperations(operations);
	}

	public void replaceWithLinks(TimeRange object, List objects) {
		ArrayList operations = new ArrayList();
		for (Object object2 : objects) {
			TimeRange stat = (TimeRange) object2;
			// Deletes every linked record, then inserts the single given record.
			addDelete(operations, ToastUtil.decodeString((Object) ""), String.valueOf(stat.startMillis));
		}
		addInsert(operations, object);
		applyOperations(operations);
	}

	public final boolean applyOperations(ArrayList operations) {
		if (operations == null) {
			return false;
		}
		// An empty list counts as success, and the provider is never contacted.
		if (operations.isEmpty()) {
			return true;
		}
		final ProviderClient resolver = new ProviderClient(context);
		final ContentProviderResult[] result;
		try {
			result = resolver.applyBatch(getAuthority(), operations);
		} catch (Exception e) {
			return false;
		}

		if (result == null) {
			return false;
		}

		// A result count different from the operation count is treated as failure.
		if (result.length != operations.size()) {
			return false;
		}
		return true;
	}
}

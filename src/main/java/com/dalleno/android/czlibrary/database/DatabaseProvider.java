/*
 * Serves a subclass-defined set of URI routes as a content provider backed by the SQLite database
 * that createDatabaseHelper returns. onCreate registers each route with a UriMatcher. Every CRUD
 * call maps the matched code back to its route, through a linear scan, to find the table name and
 * whether the row is selected by the URI's last path segment. applyBatch and bulkInsert wrap their
 * calls to this provider's own insert, update and delete in one transaction. Routes must be set by
 * onCreate before any other call.
 */
package com.dalleno.android.czlibrary.database;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dalleno.android.czlibrary.model.IntPair;
import com.dalleno.android.czlibrary.model.LabeledItem;
import com.dalleno.android.czlibrary.model.TimeRange;
import com.dalleno.android.czlibrary.util.StringUtils3;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseProvider extends ContentProvider {

	/**
	 * Created at the end of onCreate. All reads and writes open the database through it.
	 */
	private DatabaseHelper database;
	private UriMatcher uriMatcher;
	/**
	 * Route objects from getRoutes. Each one's index is its match code, its subtitle is the path
	 * pattern, its title is the table name, and its enabled flag turns on row-id selection.
	 */
	private List routes;

	@Override
	public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		final int code = uriMatcher.match(uri);
		// UriMatcher returns NO_MATCH (-1) for unknown URIs, so they delete nothing.
		if (code < 0) {
			return 0;
		}
		final SQLiteDatabase db = database.getWritableDatabase();
		final int ret;
		final String table = getTableName(code);
		// On a row-id route the caller's selection is ignored. The last path segment is bound as
		// the only argument of a generated where clause.
		if (usesRowIdSelection(code)) {
			ret = db.delete(table, StringUtils3.appendSuffixMarked(IntPair.xorToString("")), new String[] { uri.getLastPathSegment() });
		} else {
			ret = db.delete(table, selection, selectionArgs);
		}
		return ret;
	}

	protected abstract DatabaseHelper createDatabaseHelper();

	@Override
	public String getType(final Uri uri) {
		return null;
	}

	@Override
	public final Uri insert(final Uri uri, final ContentValues values) {
		final int code = uriMatcher.match(uri);
		if (code < 0) {
			return null;
		}

		final SQLiteDatabase sqlDB = database.getWritableDatabase();

		final String table = getTableName(code);

		// Uses replace, not insert, so a row that conflicts on a unique key is overwritten.
		// replace returns -1 on failure, which becomes a null URI.
		final long id = sqlDB.replace(table, null, values);
		if (id >= 0) {
			// For example, inserting at an items URI with new row id 42 returns that URI followed
			// by /42.
			return Uri.withAppendedPath(uri, String.valueOf(id));
		} else {
			return null;
		}
	}

	@Override
	public final boolean onCreate() {
		// The routes must be stored before the matcher is built, because getTableName and
		// usesRowIdSelection read this list on every later call.
		this.routes = getRoutes();
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		for (Object object : routes) {
			LabeledItem route = (LabeledItem) object;
			uriMatcher.addURI(getAuthority(), route.getSubtitle(), route.getIndex());
		}
		database =  createDatabaseHelper();
		return true;
	}

	@Override
	public final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
			final String sortOrder) {
		int code = uriMatcher.match(uri);
		if (code < 0) {
			return null;
		}
		final SQLiteDatabase db = database.getReadableDatabase();

		String table = getTableName(code);
		if (usesRowIdSelection(code)) {
			return db.query(table, projection, StringUtils3.appendSuffixMarked(TimeRange.xorToString("")), new String[] { uri.getLastPathSegment() }, null, null,
					sortOrder);
		}
		return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
	}

	protected abstract String getAuthority();

	@Override
	public final int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		int code = uriMatcher.match(uri);
		if (code < 0) {
			return 0;
		}
		final SQLiteDatabase db = database.getWritableDatabase();

		final String table = getTableName(code);
		if (usesRowIdSelection(code)) {
			return db.update(table, values, StringUtils3.appendSuffixMarked(TimeRange.xorToString("")), new String[] { uri.getLastPathSegment() });
		}
		return db.update(table, values, selection, selectionArgs);
	}

	public abstract List getRoutes();

	/**
	 * Returns the title of the first route whose index equals the code. If several routes share an
	 * index, only the first counts. Returns null if none matches.
	 */
	private String getTableName(int code) {
		for (Object object : routes) {
			LabeledItem route = (LabeledItem) object;
			if (route.getIndex() == code) {
				return route.getTitle();
			}
		}
		return null;
	}

	/**
	 * Reads the same route as getTableName. An unknown code falls back to the caller's selection.
	 */
	private boolean usesRowIdSelection(final int code) {
		for (Object object : routes) {
			LabeledItem route = (LabeledItem) object;
			if (route.getIndex() == code) {
				return route.isEnabled();
			}
		}
		return false;
	}

	@Override
	public final ContentProviderResult[] applyBatch(final ArrayList operations) throws OperationApplicationException {
		final int operationCount = operations.size();
		final ContentProviderResult[] results = new ContentProviderResult[operationCount];

		final SQLiteDatabase db = database.getWritableDatabase();
		// Each operation calls back into this provider, which uses the same writable database on
		// this thread, so all of them join this transaction. If any operation throws,
		// setTransactionSuccessful is skipped and endTransaction rolls everything back.
		db.beginTransaction();
		try {
			for (int i = 0; i < operationCount; i++) {
				final ContentProviderOperation operation = (ContentProviderOperation) operations.get(i);
				// The results array is passed along so that later operations can use
				// back-references to earlier results.
				results[i] = operation.apply(this, results, i);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return results;
	}

	@Override
	public final int bulkInsert(final Uri uri, final ContentValues[] values) {
		if (uriMatcher.match(uri) < 0) {
			return 0;
		}
		final SQLiteDatabase db = database.getWritableDatabase();
		final int valueCount = values.length;
		// Performs the inserts in a single transaction
		db.beginTransaction();
		try {
			for (int i = 0; i < valueCount; i++) {
				insert(uri, values[i]);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// Returns the number of values supplied, not the number written. A failed replace inside
		// insert only yields a null URI and does not stop the loop.
		return valueCount;
	}
}

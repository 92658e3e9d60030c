/*
 * Builds the SQLite schema for a subclass-supplied set of tables the first time the database file
 * is created. Subclasses provide two table arrays. onCreate first builds the secondary tables with
 * their indexes and post-create hooks, then drops and rebuilds each primary table with its
 * triggers. Version upgrades do nothing here.
 */
package com.dalleno.android.czlibrary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalleno.android.czlibrary.table.Table;

public abstract class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(final Context context, final String databaseFile, final SQLiteDatabase.CursorFactory cursorFactory,
			final int databaseVersion) {
		super(context, databaseFile, cursorFactory, databaseVersion);
	}

	@Override
	public void onCreate(final SQLiteDatabase database) {
		// Secondary tables are built before primary ones, so any trigger created in recreateTables
		// runs against tables that already exist.
		createTables(database);
		recreateTables(database);
	}

	@Override
	public void onUpgrade(final SQLiteDatabase database, final int arg1, final int arg2) {
	}

	private void recreateTables(final SQLiteDatabase database) {
		for (final Table table : getPrimaryTables()) {
			// Dropping first lets createTable run even if a table of that name is already present.
			table.dropTable(database);
			table.createTable(database);
			table.createTriggers(database);
		}
	}

	private void createTables(final SQLiteDatabase database) {
		for (final Table table : getSecondaryTables()) {
			table.createTable(database);
			table.createIndex(database);
			table.afterCreate(database);
		}
	}

	public abstract Table[] getSecondaryTables();

	public abstract Table[] getPrimaryTables();

}

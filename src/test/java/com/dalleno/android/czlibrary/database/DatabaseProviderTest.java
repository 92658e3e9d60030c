/*
 * Tests DatabaseProvider through a provider registered under AUTHORITY, whose helper holds a
 * secondary notes table and a primary tags table. Rows are written, read and removed through the
 * ContentResolver's insert, bulkInsert, update, delete, query and applyBatch on the notes path. A
 * second test opens the helper's database directly to check that the tags trigger was made, and a
 * third checks the provider's answers for a path no route names. setUp registers a new provider
 * before each test.
 */
package com.dalleno.android.czlibrary.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dalleno.android.czlibrary.model.LabeledItem;
import com.dalleno.android.czlibrary.model.TimeRange;
import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.czlibrary.table.Table;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A DatabaseProvider subclass serves the tables of its DatabaseHelper through the ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {

    /**
     * Authority shared by the tables, the provider and the resolver URIs; NOTES is the content URI
     * of the single notes route.
     */
    static final String AUTHORITY = "com.dalleno.android.czlibrary.test";
    static final Uri NOTES = Uri.parse("content://" + AUTHORITY + "/notes");

    /** The app side of a table: its name and schema. */
    static class NotesTable extends Table {
        NotesTable(Context context) {
            super(context);
        }

        @Override
        public void createTable(SQLiteDatabase database) {
            // _id is the INTEGER PRIMARY KEY, so the ids the test passes in become the row ids
            // that appear in the returned URIs.
            database.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY, title TEXT)");
        }

        @Override
        public void createIndex(SQLiteDatabase database) {
            // Index on title, the same column getIndexColumn names.
            database.execSQL("CREATE INDEX notes_title ON notes (title)");
        }

        @Override
        public String getTableName() {
            return "notes";
        }

        @Override
        protected String getIndexColumn() {
            return "title";
        }

        @Override
        protected String getAuthority() {
            return AUTHORITY;
        }

        /**
         * TimeRange conversion hooks give empty values and a null record, because the tests only
         * move rows as ContentValues and cursors.
         */
        @Override
        protected ContentValues toContentValues(TimeRange object) {
            return new ContentValues();
        }

        @Override
        protected TimeRange readRecord(CursorWrapper cursor) {
            return null;
        }
    }

    /** A primary table: dropped and made again, with a trigger that keeps its names in lower case. */
    static class TagsTable extends NotesTable {
        /**
         * Keeps NotesTable's index and authority hooks and changes the table name, schema, drop
         * and trigger.
         */
        TagsTable(Context context) {
            super(context);
        }

        @Override
        public String getTableName() {
            return "tags";
        }

        /**
         * IF EXISTS keeps the drop from failing when the tags table has not been made yet.
         */
        @Override
        public void dropTable(SQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS tags");
        }

        @Override
        public void createTable(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE tags (_id INTEGER PRIMARY KEY, title TEXT)");
        }

        @Override
        public void createTriggers(SQLiteDatabase database) {
            // After each insert the trigger rewrites that row's title with SQLite's lower(), so
            // 'Work' is stored as 'work'.
            database.execSQL("CREATE TRIGGER tags_lower AFTER INSERT ON tags BEGIN UPDATE tags SET title = lower(title) WHERE _id = new._id; END");
        }
    }

    /**
     * Builds its table arrays once per helper, so every call to the getters returns the same Table
     * instances.
     */
    static class NotesHelper extends DatabaseHelper {
        final Table[] tables;
        final Table[] primaryTables;

        NotesHelper(Context context) {
            super(context, null, null, 1);
            tables = new Table[] {new NotesTable(context)};
            primaryTables = new Table[] {new TagsTable(context)};
        }

        @Override
        public Table[] getSecondaryTables() {
            return tables;
        }

        @Override
        public Table[] getPrimaryTables() {
            return primaryTables;
        }
    }

    /**
     * Robolectric creates this provider by reflection, so it must be public with a no-argument
     * constructor; getContext is usable in createDatabaseHelper once the provider is attached.
     */
    public static class NotesProvider extends DatabaseProvider {
        @Override
        protected DatabaseHelper createDatabaseHelper() {
            return new NotesHelper(getContext());
        }

        @Override
        protected String getAuthority() {
            return AUTHORITY;
        }

        /**
         * Only the notes path is routed; any other path, such as /other in
         * unknownPathsAreNotServed, matches no route.
         */
        @Override
        public List getRoutes() {
            return Arrays.asList(new LabeledItem("notes", "notes", 1, false));
        }
    }

    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Creates and attaches the provider so the application's resolver hands every call under
        // AUTHORITY to it.
        Robolectric.setupContentProvider(NotesProvider.class, AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Rows carry an explicit _id, so an insert with id 1 is expected to return NOTES with "1"
     * appended.
     */
    private static ContentValues note(long id, String title) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        return values;
    }

    /**
     * Returns the title column ordered by _id, so the lists asserted follow the ids; a null
     * selection with no args returns every row, and try-with-resources closes the cursor.
     */
    private List<String> titles(String selection, String... args) {
        List<String> titles = new ArrayList<>();
        try (Cursor cursor = resolver.query(NOTES, new String[] {"title"}, selection, args, "_id")) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }

    @Test
    public void rowsAreWrittenReadAndRemovedThroughTheResolver() throws Exception {
        // The returned URI is NOTES with the new row id appended, here 1.
        assertEquals(Uri.withAppendedPath(NOTES, "1"), resolver.insert(NOTES, note(1, "a")));
        // an insert with a known id replaces that row
        resolver.insert(NOTES, note(1, "first"));
        // bulkInsert reports the number of rows written: 2 for ids 2 and 3.
        assertEquals(2, resolver.bulkInsert(NOTES, new ContentValues[] {note(2, "b"), note(3, "c")}));
        // In _id order row 1 now holds the second insert's title, followed by rows 2 and 3 from
        // the bulk insert.
        assertEquals(Arrays.asList("first", "b", "c"), titles(null));

        // The update on _id 2 and the delete on title "c" each report one affected row.
        assertEquals(1, resolver.update(NOTES, note(2, "second"), "_id=?", new String[] {"2"}));
        assertEquals(1, resolver.delete(NOTES, "title=?", new String[] {"c"}));
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(ContentProviderOperation.newInsert(NOTES).withValues(note(4, "d")).build());
        batch.add(ContentProviderOperation.newDelete(NOTES).withSelection("_id=?", new String[] {"1"}).build());
        // The batch runs in order: the insert of row 4 yields its URI, and the delete of row 1
        // yields a count of 1.
        ContentProviderResult[] results = resolver.applyBatch(AUTHORITY, batch);
        assertEquals(Uri.withAppendedPath(NOTES, "4"), results[0].uri);
        assertEquals(Integer.valueOf(1), results[1].count);

        // Rows 1 and 3 are gone, leaving row 2 with its updated title and row 4.
        assertEquals(Arrays.asList("second", "d"), titles(null));
        assertEquals(Arrays.asList("d"), titles("title=?", "d"));
    }

    @Test
    public void primaryTablesAreMadeAgainWithTheirTriggers() {
        // Opening the helper's writable database makes its tables; the row is then inserted with
        // raw SQL, so only the trigger can turn 'Work' into 'work'.
        SQLiteDatabase database = new NotesHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        database.execSQL("INSERT INTO tags (_id, title) VALUES (1, 'Work')");
        try (Cursor cursor = database.rawQuery("SELECT title FROM tags", null)) {
            cursor.moveToFirst();
            assertEquals("work", cursor.getString(0));
        }
        database.close();
    }

    @Test
    public void unknownPathsAreNotServed() {
        Uri other = Uri.parse("content://" + AUTHORITY + "/other");
        // For an unrouted path query and insert give null, while delete and bulkInsert give 0.
        assertNull(resolver.query(other, null, null, null, null));
        assertNull(resolver.insert(other, note(1, "x")));
        assertEquals(0, resolver.delete(other, null, null));
        assertEquals(0, resolver.bulkInsert(other, new ContentValues[] {note(1, "x")}));
    }
}

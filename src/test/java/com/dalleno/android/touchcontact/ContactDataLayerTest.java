package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderResult;
import android.content.Context;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.stubs.contacts.ContactsFileLoader;
import com.dalleno.android.stubs.contacts.ContactsStandInProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * The contact data layer on the stand-in Contacts provider: the app's ContentResolverHelper reads through the column
 * holders, SortedMerge joins the contacts with their data rows, and a batch made with BatchOperationBuilder is written back;
 * ContactHelper reads a contact's name, and the group changes that ContactIndexBuilder queues through ContactSyncHelper
 * are written and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDataLayerTest {
    private ContentResolverHelper provider;

    @Before
    public void setUp() throws Exception {
        // The provider is registered before loading because ContactsFileLoader writes through the
        // application's content resolver. Each line gives name, phones, email and groups,
        // separated by semicolons, with comma-separated lists; an empty field adds no rows.
        Robolectric.setupContentProvider(ContactsStandInProvider.class, ContactsContract.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        ContactsFileLoader.load(context.getContentResolver(), new StringReader(
                "Amelia Brandt; +1 555 0101, +1 555 0102; amelia@example.com; Family, Friends\n"
                + "Bruno Castell; ; bruno@example.org; Work\n"
                + "Clara Duval; +1 555 0130; ;\n"));
        provider = new ContentResolverHelper(context);
    }

    @Test
    public void mergeJoinsEachContactWithItsDataRows() {
        // The contacts are sorted by photoIdColumn and the data rows by contactIdColumn and then
        // dataIdColumn, so both cursors run in the key order SortedMerge walks. The dataIdColumn
        // order keeps a contact's two phones in the order they were loaded.
        CursorWrapper contacts = provider.queryRecords(ContactsQueryConstants.contactsUri,
                new String[] { ContactsQueryConstants.photoIdColumn, ContactsQueryConstants.phoneColumn }, null, null,
                ContactsQueryConstants.photoIdColumn);
        String[] dataColumns = { DataColumns.contactIdColumn, DataColumns.mimetypeColumn, DataColumns.data1Column };
        CursorWrapper data = provider.queryRecords(DataColumns.dataUri, dataColumns, null, null,
                DataColumns.contactIdColumn + "," + DataColumns.dataIdColumn);
        SortedMerge merge = new SortedMerge(contacts, new String[] { ContactsQueryConstants.photoIdColumn },
                data, new String[] { DataColumns.contactIdColumn });

        TreeMap<String, String> seen = new TreeMap<String, String>();
        while (merge.hasRemaining()) {
            CursorWrapper row = merge.next();
            // Only rows for which getResult() is 2 are counted; null rows and other results are
            // skipped.
            if (row == null || merge.getResult() != 2) {
                continue;
            }
            // The name comes from the contacts cursor, not from row, so this relies on the merge
            // leaving that cursor on the contact matched to the data row.
            String name = contacts.getString(1);
            String mimetype = row.getString(1);
            // A group membership row holds the group id in data1, which is turned into a title
            // here. A second value for the same key is appended after a comma, giving
            // "Family,Friends".
            String value = mimetype.equals(GroupMembership.CONTENT_ITEM_TYPE) ? groupTitle(row.getLong(2)) : row.getString(2);
            String kind = mimetype.equals(Phone.CONTENT_ITEM_TYPE) ? "phone" : mimetype.equals(Email.CONTENT_ITEM_TYPE) ? "email"
                    : mimetype.equals(GroupMembership.CONTENT_ITEM_TYPE) ? "group" : "name";
            String key = name + " " + kind;
            seen.put(key, seen.containsKey(key) ? seen.get(key) + "," + value : value);
        }
        merge.close();

        assertEquals("Amelia Brandt", seen.get("Amelia Brandt name"));
        assertEquals("+1 555 0101,+1 555 0102", seen.get("Amelia Brandt phone"));
        assertEquals("amelia@example.com", seen.get("Amelia Brandt email"));
        assertEquals("Family,Friends", seen.get("Amelia Brandt group"));
        assertEquals("bruno@example.org", seen.get("Bruno Castell email"));
        assertEquals("Work", seen.get("Bruno Castell group"));
        assertNull(seen.get("Bruno Castell phone"));
        assertEquals("+1 555 0130", seen.get("Clara Duval phone"));
        // There are nine keys: Amelia's name, phone, email and group; Bruno's name, email and
        // group; and Clara's name and phone. Bruno's empty phone field and Clara's empty email and
        // group fields add none.
        assertEquals(9, seen.size());
    }

    @Test
    public void membershipInANewGroupIsWrittenInTwoChunksAndReadsBack() throws Exception {
        // Clara starts in no group, so the single membership row checked at the end can only come
        // from this batch.
        long contactId = contactIdOf("Clara Duval");
        long rawId = rawIdOf(contactId);
        ChunkedList batch = new ChunkedList();
        // Chunk 0 holds one operation that writes a group titled Climbing; its result supplies the
        // group row id for chunk 1.
        batch.openDefaultChunk().add(BatchOperationBuilder.newUpdate(GroupsColumns.uri)
                .withValue(GroupsColumns.titleColumn, "Climbing").build());
        ArrayList second = new ArrayList();
        // the group id comes from the result of the first chunk (chunk 0, operation 0)
        second.add(BatchOperationBuilder.newUpdate(DataColumns.dataUri)
                .withValue(DataColumns.rawContactIdColumn, rawId)
                .withValue(DataColumns.mimetypeColumn, GroupMembership.CONTENT_ITEM_TYPE)
                .withValueBackReference(GroupMembership.GROUP_ROW_ID, 0, 0).build());
        batch.addChunk(second);

        // an operation that refers to a chunk not applied yet cannot be built
        assertNull(BatchOperationBuilder.newUpdate(DataColumns.dataUri)
                .withValueBackReference(GroupMembership.GROUP_ROW_ID, 0, 1).build().build(new ArrayList()));

        // Each chunk is built against the results of the chunks already applied, then applied on
        // its own. Its result array is appended to results, so chunk 1's back reference to chunk 0
        // resolves from results index 0.
        ArrayList results = new ArrayList();
        for (int i = 0; i <= batch.lastIndex(); i++) {
            ContentProviderResult[] result = provider.applyBatch(ContactsContract.AUTHORITY,
                    BatchOperationBuilder.buildAll((ArrayList) batch.get(i), results));
            results.add(result);
        }

        CursorWrapper groups = provider.queryRecords(DataColumns.dataUri, new String[] { DataColumns.data1Column },
                DataColumns.contactIdColumn + "=? AND " + DataColumns.mimetypeColumn + "=?",
                new String[] { String.valueOf(contactId), GroupMembership.CONTENT_ITEM_TYPE }, null);
        assertNotNull(groups);
        assertEquals(1, groups.getCount());
        groups.moveToFirst();
        assertEquals("Climbing", groupTitle(groups.getLong(0)));
        groups.closeCursor();
    }

    @Test
    public void contactHelperReadsTheNameOfARawContactsContact() {
        long contactId = contactIdOf("Bruno Castell");
        // The raw contact row is found by the contact id held in nameColumnAlt, the same lookup
        // rawIdOf uses.
        CursorWrapper raw = provider.queryRecords(ContactsQuery.rawContactsUri,
                new String[] { ContactsQuery.idColumn, ContactsQuery.nameColumnAlt }, ContactsQuery.nameColumnAlt + "=?",
                new String[] { String.valueOf(contactId) }, null);
        raw.moveToFirst();
        ThumbnailState info = new ThumbnailState();
        ContactHelper.resetContactInfo(info);

        // resolveContactId returns the contact id of the raw contact under the cursor and fills
        // info with that contact's name, leaving visible false.
        assertEquals(contactId, ContactHelper.resolveContactId(provider, raw, info));
        raw.closeCursor();
        assertEquals("Bruno Castell", info.title);
        assertFalse(info.visible);
    }

    @Test
    public void groupChangesQueuedThroughTheSyncHelperAreWrittenAndReadBack() {
        long contactId = contactIdOf("Amelia Brandt");
        ArrayList groupIds = new ArrayList();
        // collectOps fills groupIds with the ids of Amelia's groups, Family and Friends. The test
        // does not depend on their order, so Family's id is picked by its title.
        assertTrue(ContactSyncHelper.collectOps(provider, groupIds, contactId));
        Long family = groupTitle(((Long) groupIds.get(0)).longValue()).equals("Family") ? (Long) groupIds.get(0) : (Long) groupIds.get(1);

        // Family is left, and Climbing, a group the device's own account does not have yet, is made and joined
        ArrayList toAdd = new ArrayList();
        toAdd.add(new ContactRecord5("Climbing", null, null));
        ArrayList toRemove = new ArrayList();
        toRemove.add(family);
        ChunkedList batch = new ChunkedList();
        // runBatch applies the chunks queued in batch and is expected to return 0 for this change.
        assertTrue(ContactSyncHelper.queueMembershipOps(provider, batch, contactId, toAdd, toRemove, new HashMap()));
        assertEquals(0, ContactSyncHelper.runBatch(provider, batch));

        groupIds.clear();
        assertTrue(ContactSyncHelper.collectOps(provider, groupIds, contactId));
        // Titles go into a TreeMap so the check does not depend on the order of the ids. Family is
        // gone, Friends stays and Climbing is added.
        TreeMap<String, Long> titles = new TreeMap<String, Long>();
        for (int i = 0; i < groupIds.size(); i++) {
            titles.put(groupTitle(((Long) groupIds.get(i)).longValue()), (Long) groupIds.get(i));
        }
        assertEquals("[Climbing, Friends]", titles.keySet().toString());
    }

    /**
     * Reads displayNameColumn from the row in ContactColumns3.dataUri whose idColumn equals the
     * group id.
     */
    private String groupTitle(long groupId) {
        CursorWrapper group = provider.queryRecords(ContactColumns3.dataUri, new String[] { ContactColumns3.displayNameColumn },
                ContactColumns3.idColumn + "=?", new String[] { String.valueOf(groupId) }, null);
        group.moveToFirst();
        String title = group.getString(0);
        group.closeCursor();
        return title;
    }

    /**
     * Selects the contact row whose phoneColumn equals the name and returns its photoIdColumn,
     * which the tests use as the contact id; the first match is taken.
     */
    private long contactIdOf(String name) {
        CursorWrapper contact = provider.queryRecords(ContactsQueryConstants.contactsUri,
                new String[] { ContactsQueryConstants.photoIdColumn }, ContactsQueryConstants.phoneColumn + "=?", new String[] { name }, null);
        contact.moveToFirst();
        long id = contact.getLong(0);
        contact.closeCursor();
        return id;
    }

    /**
     * Returns the id of the first raw contact row whose nameColumnAlt equals the contact id.
     */
    private long rawIdOf(long contactId) {
        CursorWrapper raw = provider.queryRecords(ContactsQuery.rawContactsUri, new String[] { ContactsQuery.idColumn },
                ContactsQuery.nameColumnAlt + "=?", new String[] { String.valueOf(contactId) }, null);
        raw.moveToFirst();
        long id = raw.getLong(0);
        raw.closeCursor();
        return id;
    }
}

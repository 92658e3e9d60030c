package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The raw-contact index (ContactIndex, filled through NodeIterator): raw contacts are found by their id,
 * a contact counts as new with its first raw contact and as gone with its last one, and raw contacts
 * of one account share that account's entry. Group records (ContactRecord5) are indexed once by their id.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactIndexTest {

    @Before
    public void setUp() {
        CacheEntry.initCache();
    }

    @Test
    public void contactIsNewWithItsFirstRawContactAndGoneWithItsLast() {
        NodeIterator index = new NodeIterator();
        index.first();

        assertTrue(index.saveEntry(null, 101L, 7L, 0, "ann@example.org", "com.example", false, (byte) 0));
        assertFalse(index.saveEntry(null, 102L, 7L, 1, "ann@example.org", "com.example", false, (byte) 0));
        assertTrue(index.saveEntry(null, 103L, 8L, 2, "bob@example.org", "com.example", false, (byte) 0));

        ContactIndex first = ContactIndex.getByKey(101L);
        ContactIndex second = ContactIndex.getByKey(102L);
        assertEquals(7L, first.timestamp);
        assertEquals(Long.valueOf(8L), ContactIndex.getTimestamp(103L));
        assertSame(first.owner, second.owner);
        assertEquals(3, ContactIndex.count);

        assertFalse(index.remove(first));
        assertTrue(index.remove(second));
        assertNull(ContactIndex.getByKey(102L));
        assertEquals(1, ContactIndex.count);
    }

    @Test
    public void aGroupIdKeepsItsFirstRecord() {
        ContactRecord5.reset(4);
        ContactRecord5 family = new ContactRecord5("Family", "ann@example.org", "com.example");
        ContactRecord5 friends = new ContactRecord5("Friends", "ann@example.org", "com.example");
        family.lastTime = 5L;
        friends.lastTime = 5L;
        ContactRecord5.register(family);
        ContactRecord5.register(friends);
        new EntryCursor().add(friends);
        assertSame(family, ContactRecord5.findById(5L));
        assertEquals(1, ContactRecord5.recordCount);
    }
}

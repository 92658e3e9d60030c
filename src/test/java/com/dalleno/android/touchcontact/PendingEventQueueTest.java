package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

/**
 * The queue of contacts to refresh after index changes (PendingEventQueue): an event already queued for a
 * contact is not queued twice, a stronger kind replaces a weaker one, and events queued while a batch is
 * worked off wait for the next batch.
 */
public class PendingEventQueueTest {

    @Before
    public void setUp() {
        PendingEventQueue.reset();
    }

    private static SortableItem event(long timestamp, int kind) {
        SortableItem item = new SortableItem();
        item.timestamp = timestamp;
        item.kind = (byte) kind;
        return item;
    }

    @Test
    public void repeatedEventsForOneContactMerge() {
        PendingEventQueue.addTimestamp(5L);
        PendingEventQueue.addTimestamp(5L);
        PendingEventQueue.addEvent(event(6L, 0));
        PendingEventQueue.addEvent(event(6L, 1));

        assertEquals(2, PendingEventQueue.currentSize());
        PendingEventQueue.resetIndex();
        SortableItem first = PendingEventQueue.nextItem();
        assertEquals(5L, first.timestamp);
        assertEquals(2, first.kind);
        SortableItem second = PendingEventQueue.nextItem();
        assertEquals(6L, second.timestamp);
        assertEquals(1, second.kind);
        assertNull(PendingEventQueue.nextItem());
    }

    @Test
    public void eventsQueuedDuringABatchWaitForTheNext() {
        PendingEventQueue.addTimestamp(1L);
        PendingEventQueue.beginGroup();
        PendingEventQueue.addTimestamp(2L);

        assertEquals(1, PendingEventQueue.currentSize());
        PendingEventQueue.popGroup();

        assertEquals(1, PendingEventQueue.currentSize());
        PendingEventQueue.resetIndex();
        assertEquals(2L, PendingEventQueue.nextItem().timestamp);
    }
}

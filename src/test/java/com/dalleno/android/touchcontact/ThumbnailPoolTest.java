package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The pool behind ThumbnailCache (ObjectPool): a full pool hands out the slot used longest ago,
 * a slot taken again moves to the front, and an evicted slot is the next one handed out.
 */
public class ThumbnailPoolTest {

    private final List<Object> resets = new ArrayList<>();
    private ObjectPool pool;

    @Before
    public void setUp() {
        pool = new ObjectPool(3, new KeyValueStore() {
            @Override
            public Object get(int key) {
                return "slot" + key;
            }

            @Override
            public void put(Object value) {
                resets.add(value);
            }
        });
    }

    @Test
    public void fullPoolRecyclesTheLeastRecentlyUsedSlot() {
        Object a = pool.acquire(10L);
        Object b = pool.acquire(20L);
        Object c = pool.acquire(30L);
        assertEquals(0, pool.getCount());
        // a plain lookup does not count as use; taking 10 again does
        assertSame(b, pool.get(20L));
        assertSame(a, pool.acquire(10L));

        Object d = pool.acquire(40L);

        assertSame(b, d);
        assertEquals(1, resets.size());
        assertSame(b, resets.get(0));
        assertNull(pool.get(20L));
        assertSame(a, pool.get(10L));
        assertSame(c, pool.get(30L));
        assertSame(d, pool.get(40L));
    }

    @Test
    public void evictedSlotIsFreeAndHandedOutNext() {
        pool.acquire(10L);
        Object b = pool.acquire(20L);
        pool.acquire(30L);

        pool.evict(20L);

        assertEquals(1, pool.getCount());
        assertNull(pool.get(20L));
        assertSame(b, pool.acquire(50L));
        assertEquals(0, pool.getCount());
        assertNotNull(pool.get(10L));
        assertNotNull(pool.get(30L));
    }
}

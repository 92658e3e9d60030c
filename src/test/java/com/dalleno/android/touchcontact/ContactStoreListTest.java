package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the lists of the main view rest on: slot offsets, the separators of a path and the row at a position. */
@RunWith(RobolectricTestRunner.class)
public class ContactStoreListTest {

    @Test
    public void aChangeOfScreenDrawsItsTwoListsInTheTwoColumns() {
        ContactStore.viewport.set(480, 800);
        ContactStore.setContentBounds(0, 48, 480, 696);
        ContactStore.applyCommand(CommandType.ACCOUNTS);

        assertEquals(0, ScreenRenderer.resolveColumnOffset((byte) 2, CommandType.MAIN));
        assertEquals(480, ScreenRenderer.resolveColumnOffset((byte) 2, CommandType.COMBINED));
        // outside a change of screen the rows wrap through the slots
        assertEquals(-1, ScreenRenderer.resolveColumnOffset((byte) 0, CommandType.MAIN));
        ContactStore.applyCommand(CommandType.MAIN);
        assertEquals(-1, ScreenRenderer.resolveColumnOffset((byte) 2, CommandType.MAIN));
    }

    @Test
    public void separatorsAreCountedFromZero() {
        String path = "ACCOUNT\0FRIENDS\0SCHOOL";

        assertEquals(2, ContactStore.countSeparators(path));
        assertEquals(7, ContactStore.indexOfSeparator(path, 0));
        assertEquals(15, ContactStore.indexOfSeparator(path, 1));
        assertEquals(-1, ContactStore.indexOfSeparator(path, 2));
        // a sibling inserted under ACCOUNT\0FRIENDS keeps the rest of its key
        assertEquals("\0SCHOOL", path.substring(ContactStore.indexOfSeparator(path, ContactStore.countSeparators("ACCOUNT\0FRIENDS"))));
    }

    @Test
    public void theRowAtAPositionIsFoundBetweenItsTopAndBottom() {
        List rows = new ArrayList();
        rows.add(row(48, 75));
        rows.add(row(76, 139));
        rows.add(row(140, 203));

        assertEquals(1, ContactStore.findIndex(rows, 100, 0));
        assertEquals(2, ContactStore.findIndex(rows, 140, 0));
        assertEquals(0, ContactStore.findIndex(rows, 0, 48));
        assertEquals(-1, ContactStore.findIndex(rows, 204, 0));
        assertEquals(-1, ContactStore.findIndex(rows, 10, 0));
    }

    private static IntervalItem row(int top, int bottom) {
        IntervalItem item = new IntervalItem();
        item.index = top;
        item.end = bottom;
        return item;
    }
}

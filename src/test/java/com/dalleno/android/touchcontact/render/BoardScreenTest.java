/*
 * Runs the board screen with twelve items and drives it with touch events. setUp builds
 * BoardScreen, fills the static ScrollEngine.pageEntries and reports a 320 by 240 surface through
 * PreviewSurfaceCallback. touch sends events to onTouchEvent in surface coordinates, and firstRowY
 * reads where ScrollEngine laid out the first text row. One test drags the list and checks the
 * scroll position and its bound. The other taps into an item's detail page, opens its editor for
 * result and feeds back a new value.
 */
package com.dalleno.android.touchcontact.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalleno.android.czlibrary.request.task.BaseRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The board screen: its items laid out by ScrollEngine, scrolled by a drag, a tap opening an item and its editor. */
@RunWith(RobolectricTestRunner.class)
public class BoardScreenTest {

    private ActivityController<BoardScreen> controller;
    private BoardScreen screen;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(BoardScreen.class).setup();
        screen = controller.get();
        // pageEntries is static, so it is emptied before the twelve items go in; the items get
        // codes 100 to 111 and indexes 1 to 12.
        ScrollEngine.pageEntries.clear();
        for (int i = 0; i < 12; i++) {
            ContactItem item = new ContactItem();
            item.type = 1;
            item.group = (byte) i;
            item.name = "Item " + i;
            item.label = "L" + i;
            item.code = String.valueOf(100 + i);
            item.index = (char) (i + 1);
            ScrollEngine.pageEntries.add(item);
        }
        // the surface gets its size, as SurfaceHolder reports it
        new PreviewSurfaceCallback(screen.surface).surfaceChanged(screen.surface.getHolder(), 0, 320, 240);
    }

    /**
     * Each test takes its BoardScreen through pause, stop and destroy, and scroll mode is switched
     * off first.
     */
    @After
    public void tearDown() {
        screen.surface.scrollMode = false;
        controller.pause().stop().destroy();
    }

    /**
     * x stays at 40; adding BoardScreen.topOffset lets callers pass y relative to the surface, the
     * same space firstRowY returns.
     */
    private void touch(int action, int y, long time) {
        MotionEvent event = MotionEvent.obtain(0, time, action, 40, y + BoardScreen.topOffset, 0);
        screen.onTouchEvent(event);
        event.recycle();
    }

    // y on the screen of the first text row of the shown page
    private static int firstRowY() {
        // Rows marked 2 or 3 count as text rows; adding getPosition moves the row's content
        // midpoint by the current scroll, so the result still hits it after scrolling.
        for (int i = 0; i < ScrollEngine.entries.size(); i++) {
            SortableEntry row = (SortableEntry) ScrollEngine.entries.get(i);
            if (row.mark == 2 || row.mark == 3) {
                return (row.startPos + row.endPos) / 2 + ScrollEngine.getPosition();
            }
        }
        throw new AssertionError("no row laid out");
    }

    @Test
    public void dragScrollsTheListUpWithinItsBounds() {
        // The content must be taller than the 240-pixel surface, or there is nothing to scroll.
        assertTrue(ScrollEngine.getContentHeight() > 240);
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 200, t);
        touch(MotionEvent.ACTION_MOVE, 150, t + 20);
        touch(MotionEvent.ACTION_MOVE, 100, t + 40);
        touch(MotionEvent.ACTION_MOVE, 60, t + 60);

        // The finger went from 200 to 60, so the list moved up 140 and the position is -140: the
        // drag follows the finger one to one here.
        assertEquals(-140, ScrollEngine.getPosition());

        // a drag far past the end stops at the upper bound
        touch(MotionEvent.ACTION_MOVE, -5000, t + 80);
        // A move thousands of pixels past the end is held at the upper bound rather than scrolling
        // on.
        assertEquals(ScrollEngine.getUpperBound(), ScrollEngine.getPosition());
    }

    @Test
    public void tapOpensTheItemAndItsEditorSavesTheNewValue() {
        long t = SystemClock.uptimeMillis();
        int y = firstRowY();
        touch(MotionEvent.ACTION_DOWN, y, t);
        touch(MotionEvent.ACTION_UP, y, t + 50);
        // Idling the main looper runs the work the tap posted before the screen and selection are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Screens.detailScreen, BoardScreen.screen);
        // selection indexes pageEntries; the first row laid out is item 0.
        ContactItem item = (ContactItem) ScrollEngine.pageEntries.get(BoardScreen.selection);
        assertEquals("Item 0", item.name);

        // the first row of the detail page opens the editor
        y = firstRowY();
        touch(MotionEvent.ACTION_DOWN, y, t + 100);
        touch(MotionEvent.ACTION_UP, y, t + 150);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EditContactActivity.class.getName(), started.intent.getComponent().getClassName());

        Intent result = new Intent();
        // The editor's answer comes back with RESULT_OK and "12:30"; once the looper has run, the
        // item holds it as its code and is still in pageEntries.
        result.putExtra(BaseRequest.unscramble(""), "12:30");
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12:30", item.code);
        assertTrue(ScrollEngine.pageEntries.contains(item));
    }
}

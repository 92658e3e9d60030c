/*
 * Runs the contact board: onCreate resets the page state, loads the settings and sorts the items
 * in ScrollEngine.pageEntries, and updateLayout, once the surface has its size, loads the skin,
 * sets the row metrics and the off-screen bitmap and builds the scroll entries. Touches drive
 * ScrollEngine; a tap maps its row back to an item through itemOf and moves between the list and
 * the detail page, and a drag ends in a fling that the surface's thread plays through
 * renderScrollFrame. The state lives in static fields shared with the surface thread and the
 * dialog tasks, and layout, entry building and drawing all hold the BoardScreen.class lock.
 */
package com.dalleno.android.touchcontact.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.dalleno.android.czlibrary.request.task.BaseRequest;
import com.dalleno.android.touchcontact.SafeRunner;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The render package's activity: the board of contact items drawn by BoardSurface from headerBitmap2,
 * laid out and scrolled by ScrollEngine with the render skin, with a detail page per item and
 * EditContactActivity to change an item.
 */
public class BoardScreen extends Activity {

    /**
     * Request code of the editor; onActivityResult ignores any other request.
     */
    static final int REQUEST_EDIT = 1;

    /**
     * The live activity, read by the static frame and relayout methods; onDestroy clears it only
     * while it still points at this instance, so a newer activity keeps its place.
     */
    private static BoardScreen current;
    /**
     * Kept for the skin loader, which reaches it through AppContext.getContext.
     */
    private static Context appContext;

    // set when a bitmap could not be made; nothing more is drawn
    static boolean failed;
    // page mode of the shown page (0 the list); AppSettings treats 4 as the account page
    static byte mode;
    // the surface has its size and the layout is made
    static boolean active;
    // top of the window's visible frame; touches are moved up by it
    static int topOffset;

    static final Size screenSize = new Size();
    /**
     * Read by updateLayout as the surface size; layout does nothing while either side is zero or
     * less.
     */
    static final Size defaultCard = new Size();
    static final Size contentSize = new Size();
    static final Size contentQ = new Size();
    static final Size detailTop2Q = new Size();
    static final Size detailBottom = new Size();
    static final Size bottom2Q = new Size();
    static final Size cellSize = new Size();
    static final Size gapCell = new Size();
    static final Size nextRect = new Size();

    /**
     * Off-screen bitmap of the whole screen; redraw paints into it, and each layout recycles and
     * remakes it.
     */
    static Bitmap headerBitmap2;

    /**
     * Null when BoardModel.load throws; handleSlot then does nothing.
     */
    static BoardModel board;
    static Screens screen = Screens.listScreen;
    /**
     * Index into ScrollEngine.pageEntries of the item the detail page shows, -1 for none; it is
     * range-checked before each use.
     */
    static int selection = -1;
    static boolean editing;

    private static boolean touchEnabled = true;
    private static boolean drawEnabled = true;
    /**
     * Maps each entry made by addEntry to its item index, keyed by object identity; buildEntries
     * clears and refills it together with the entries.
     */
    private static final Map itemOf = new IdentityHashMap();

    /**
     * Handler on the main looper; relayout posts its redraw through it.
     */
    Handler uiHandler;
    BoardSurface surface;
    /**
     * State of the current touch: where it went down, the row it hit and whether it has passed the
     * touch slop.
     */
    private int downY;
    private int downIndex = -1;
    private boolean moved;

    static Object getCurrent() {
        return current;
    }

    static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static handles are set first, because the skin loader and the frame methods read
        // them.
        current = this;
        appContext = getApplicationContext();
        uiHandler = new Handler(Looper.getMainLooper());
        // Page state is reset so values left in the statics by an earlier activity do not carry
        // over.
        failed = false;
        mode = 0;
        screen = Screens.listScreen;
        selection = -1;
        SettingsStore.allocArrays();
        AppSettings.initStorage();
        // The collator is set only once, so a later activity keeps the locale already chosen.
        if (ScrollEngine.collator == null) {
            ScrollEngine.setLocale(Locale.getDefault());
        }
        ScrollEngine.init();
        ContactItem.reset(false);
        // Items are sorted before any layout, so the indices that itemOf and selection hold follow
        // the sorted order.
        Collections.sort(ScrollEngine.pageEntries, new ContactComparator());
        try {
            board = BoardModel.load();
        } catch (Exception e) {
            // the slots cannot be made without their rank table; the board goes on without them
            board = null;
        }
        surface = new BoardSurface(this, this);
        setContentView(surface);
        // Marks the activity as live for touches and relayout; onDestroy clears it.
        active = true;
    }

    @Override
    protected void onDestroy() {
        active = false;
        if (surface != null) {
            // Clears the scroll and effect modes that touch handling and effects set on the
            // surface.
            surface.scrollMode = false;
            surface.effectMode = false;
        }
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    // Called by PreviewSurfaceCallback once the surface has its size: loads the skin and lays the page out.
    void updateLayout() {
        int width = defaultCard.width;
        int height = defaultCard.height;
        // Until the surface size is known, the old layout stays.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The whole layout is done under the lock, so redraw and buildEntries on another thread
        // never see half-set sizes or a recycled bitmap.
        synchronized (BoardScreen.class) {
            screenSize.set(width, height);
            SkinLoader.setScreenSize(width, height);
            if (SkinLoader.loadSkin(null)) {
                // Text boxes that get no size from the skin take the full screen width and zero
                // height.
                LayoutMetrics metrics = new LayoutMetrics((char) width, (char) 0);
                for (int i = 0; i < SkinLoader.paints.length; i++) {
                    if (SkinLoader.paints[i] != null) {
                        SkinLoader.layoutText(i, metrics);
                    }
                }
            }
            Paint text = textPaint((byte) 14);
            Paint.FontMetrics fm = text.getFontMetrics();
            // Row height is the font top plus the descent, rounded down, plus 2: a top of -15.2
            // and a descent of 4.1 give 19 + 2 = 21.
            int line = (int) (Math.abs(fm.top) + Math.abs(fm.descent)) + 2;
            // The header height comes from the skin's origin for text 14 when it is positive, and
            // otherwise is one row.
            int header = SkinLoader.origins != null && SkinLoader.origins[14][1] > 0 ? SkinLoader.origins[14][1] : line;
            gapCell.set(width, line);
            nextRect.set(width, line + 4);
            detailTop2Q.set(width, 2);
            detailBottom.set(width, 6);
            bottom2Q.set(width, 2);
            cellSize.set(width - 8, line);
            contentQ.set(width, height - header);

            // The old bitmap is released before the new one is made, so two full-screen bitmaps
            // are not alive at once.
            headerBitmap2 = BitmapUtils.recycleBitmap(headerBitmap2);
            headerBitmap2 = BitmapUtils.createArgbBitmap(width, height);

            int frameInterval = AppSettings.checkValue;
            ViewConfiguration vc = ViewConfiguration.get(this);
            ScrollEngine.setScrollOffsets(0, header);
            ScrollEngine.initValues(height - header, height - header, line, 0);
            // The minimum fling velocity is scaled by checkValue over 1000: 50 with a checkValue
            // of 20 gives 1.
            ScrollEngine.configure(vc.getScaledTouchSlop(), vc.getScaledMinimumFlingVelocity() * frameInterval / 1000, 2);
            // Scale in ten-thousandths of the display density, never below 10000: density 2.75
            // gives 27500, and 0.75 gives 10000.
            ScrollEngine.setScale(Math.max(10000, (int) (getResources().getDisplayMetrics().density * 10000)));
            // Entries are built last, after every size they depend on is set.
            buildEntries();
        }
    }

    // Draws the shown page into headerBitmap2 and puts it on the surface.
    void redraw() {
        // Drawing is skipped while a dialog session has it turned off, after a bitmap failure, or
        // before the first layout.
        if (!drawEnabled || failed || headerBitmap2 == null || surface == null) {
            return;
        }
        synchronized (BoardScreen.class) {
            Canvas canvas = new Canvas(headerBitmap2);
            // Opaque black when the skin has no background.
            canvas.drawColor(SkinLoader.background != null ? SkinLoader.background.packed : 0xFF000000);
            Paint label = textPaint((byte) 13);
            Paint value = textPaint((byte) 14);
            Paint fill = new Paint();
            int position = ScrollEngine.getPosition();
            int height = screenSize.height;
            for (int i = 0; i < ScrollEngine.entries.size(); i++) {
                SortableEntry row = (SortableEntry) ScrollEngine.entries.get(i);
                // Rows with a negative start are not laid out; the others are shifted by the
                // scroll position and skipped when they lie wholly above or below the screen.
                if (row.startPos < 0) {
                    continue;
                }
                int top = row.startPos + position;
                int bottom = row.endPos + position;
                if (bottom < 0 || top > height) {
                    continue;
                }
                // Marks 2 and 3 are text rows, filled only when enabled; marks 1, 4 and 5 are
                // plain bands; any other mark draws nothing.
                switch (row.mark) {
                    case 2:
                    case 3:
                        if (row.enabled) {
                            fill.setColor(colorOf(15, 0xFF404040));
                            canvas.drawRect(0, top, screenSize.width, bottom + 1, fill);
                        }
                        // The baseline sits one font top below the row's top, which keeps the text
                        // inside the row.
                        int baseline = top + (int) Math.abs(value.getFontMetrics().top);
                        if (row.label != null && row.label.length() > 0) {
                            canvas.drawText(row.label, 4, baseline, label);
                        }
                        // The value starts a third of the way across, for example at 240 on a
                        // 720-pixel screen.
                        canvas.drawText(row.values[0], screenSize.width / 3, baseline, value);
                        break;
                    case 1:
                    case 4:
                    case 5:
                        fill.setColor(colorOf(14, 0xFF202020));
                        canvas.drawRect(0, top, screenSize.width, bottom + 1, fill);
                        break;
                    default:
                        break;
                }
            }
            surface.draw(0, 0, screenSize.width, height);
        }
    }

    private static Paint textPaint(byte index) {
        // Returns the skin's paint when there is one, otherwise a new white, 16-pixel,
        // anti-aliased paint.
        if (SkinLoader.paints != null && SkinLoader.paints[index] != null) {
            return SkinLoader.paints[index];
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(16);
        return paint;
    }

    private static int colorOf(int index, int fallback) {
        if (SkinLoader.palette != null && SkinLoader.palette[index] != null) {
            return SkinLoader.palette[index].packed;
        }
        return fallback;
    }

    // Fills ScrollEngine.entries with one entry per item of the shown page and lays them out.
    private static void buildEntries() {
        // The entries and itemOf are cleared together, so itemOf holds keys of the current entries
        // only.
        ScrollEngine.entries.clear();
        itemOf.clear();
        // The detail page has two rows for the selected item, its name and its code, both mapped
        // to that item; a selection out of range falls back to the list.
        if (screen == Screens.detailScreen && selection >= 0 && selection < ScrollEngine.pageEntries.size()) {
            ContactItem item = (ContactItem) ScrollEngine.pageEntries.get(selection);
            addEntry(item.label, item.name, 0, selection);
            addEntry(item.label, item.code, 0, selection);
        } else {
            for (int i = 0; i < ScrollEngine.pageEntries.size(); i++) {
                ContactItem item = (ContactItem) ScrollEngine.pageEntries.get(i);
                // Items of type 0 stay off the list; onActivityResult moves an edited item to type
                // 1.
                if (item.type == 0) {
                    continue;
                }
                addEntry(item.label, item.name, item.group, i);
            }
        }
        // The position is reset, so a new page starts at its top.
        ScrollEngine.resetPosition();
        ScrollEngine.layoutEntries();
    }

    private static void addEntry(String label, String text, int group, int itemIndex) {
        SortableEntry entry = new SortableEntry();
        entry.index = group;
        entry.label = label;
        // Each entry starts with its group as index, mark 10 and weight 0.
        entry.mark = (byte) 10;
        entry.weight = (short) 0;
        entry.values = new String[]{text};
        ScrollEngine.entries.add(entry);
        // Keyed by the entry object itself, which itemAt looks up again.
        itemOf.put(entry, Integer.valueOf(itemIndex));
    }

    // The item a row of the laid out page belongs to, or -1.
    static int itemAt(int rowIndex) {
        // Rows outside the laid-out list belong to no item.
        if (rowIndex < 0 || rowIndex >= ScrollEngine.entries.size()) {
            return -1;
        }
        SortableEntry row = (SortableEntry) ScrollEngine.entries.get(rowIndex);
        // The row's rank is taken as the index of the entry it came from, and itemOf gives that
        // entry's item; an entry with no mapping gives -1.
        Object source = ScrollEngine.entries.get(row.rank);
        Integer item = (Integer) itemOf.get(source);
        return item == null ? -1 : item.intValue();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are dropped while a dialog session has them turned off, or when the activity is
        // not live.
        if (!touchEnabled || !active) {
            return false;
        }
        int x = (int) event.getX();
        // y is made relative to the visible frame.
        int y = (int) event.getY() - topOffset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                surface.scrollMode = false;
                moved = false;
                downY = y;
                ScrollEngine.init_(x, y);
                // The hit row is kept for the tap on release.
                downIndex = ScrollEngine.hitTest(x, y);
                redraw();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only once the touch moves vertically past the system slop; smaller
                // moves still count as a tap.
                if (!moved && Math.abs(y - downY) > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    moved = true;
                }
                if (moved) {
                    ScrollEngine.dragTo(x, y);
                    ScrollEngine.recordSample();
                    redraw();
                }
                return true;
            case MotionEvent.ACTION_UP:
                ScrollEngine.finishCurrentState();
                if (moved) {
                    // A drag ends in a fling at the sampled velocity; if the engine is still
                    // moving after settle, the surface's thread takes over in scroll mode.
                    ScrollEngine.startFling(ScrollEngine.computeVelocity());
                    ScrollEngine.settle();
                    if (ScrollEngine.getGestureState() != 0) {
                        surface.scrollMode = true;
                        surface.start();
                    }
                } else if (downIndex >= 0) {
                    // A tap maps the pressed row to its item; a row with no item does nothing.
                    onItemTapped(itemAt(downIndex));
                }
                redraw();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onBackPressed() {
        // On the detail page, Back steps the engine back from the overlay that openScreen pushed
        // and returns to the list; on the list it goes to the platform.
        if (screen == Screens.detailScreen) {
            ScrollEngine.pushState(ModeFlags.BACK);
            clearSelection();
            showScreen(Screens.listScreen, null);
            return;
        }
        super.onBackPressed();
    }

    // A tap on the list opens the item's detail page; a tap on the detail page opens the editor for the item.
    private void onItemTapped(int item) {
        if (item < 0) {
            return;
        }
        if (screen == Screens.listScreen) {
            // The selection is set before the detail page is built, because buildEntries reads it.
            selection = item;
            openScreen(Screens.detailScreen, (byte) 0);
        } else if (downIndex >= 0 && ((SortableEntry) ScrollEngine.entries.get(downIndex)).rank != firstRank()) {
            // the second row, the item's code: ask whether to clear the item's score
            DialogHelper.init(new ResetTask(this, item, 0));
        } else {
            ContactItem contact = (ContactItem) ScrollEngine.pageEntries.get(item);
            // editing is set before the editor starts, and onActivityResult clears it whatever the
            // result.
            setEditing(true);
            Intent intent = new Intent(this, EditContactActivity.class);
            // The editor takes its texts and word list from static fields, so prepare must run
            // before the activity starts.
            EditContactActivity.prepare(contact.name, contact.code, SettingsStore.textArray8);
            startActivityForResult(intent, REQUEST_EDIT);
        }
    }

    // Rank of the first source entry of the page: the rows of the first entry carry it.
    private static int firstRank() {
        for (int i = 0; i < ScrollEngine.entries.size(); i++) {
            SortableEntry row = (SortableEntry) ScrollEngine.entries.get(i);
            if (row.mark == 2 || row.mark == 3) {
                return row.rank;
            }
        }
        // No row with mark 2 or 3 gives -1.
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_EDIT) {
            return;
        }
        // The result is used only when it carries data and the selection is still valid; otherwise
        // the page is just rebuilt.
        if (resultCode == RESULT_OK && data != null && selection >= 0 && selection < ScrollEngine.pageEntries.size()) {
            ContactItem contact = (ContactItem) ScrollEngine.pageEntries.get(selection);
            // the extras SubmitClickListener writes
            String key = data.getStringExtra(SafeRunner.decodeString(""));
            String value = data.getStringExtra(BaseRequest.unscramble(""));
            // An extra that is absent leaves its field unchanged.
            if (key != null) {
                contact.name = key;
            }
            if (value != null) {
                contact.code = value;
            }
            // The sort key is the upper-cased name, using the default locale.
            contact.sortKey = contact.name.toUpperCase();
            // An edited item of type 0 becomes type 1, so it appears on the list.
            if (contact.type == 0) {
                contact.type = 1;
            }
            ContactItem.save();
            // saving sorts the list again; follow the item
            selection = ScrollEngine.pageEntries.indexOf(contact);
        }
        // Both paths end editing and rebuild the shown page, so it shows the saved values.
        setEditing(false);
        showScreen(screen, null);
    }

    // Frame of the scroll thread: moves the fling or spring one step and shows it.
    static void renderScrollFrame(LockWrapper frameLock) {
        // current is read once into a local, so onDestroy setting it to null cannot break this
        // frame part-way.
        BoardScreen screen = current;
        if (screen == null) {
            return;
        }
        // One fling step; when the fling stops, settle may start a spring back, and scroll mode
        // ends only when that is idle too.
        ScrollEngine.updateFling();
        if (ScrollEngine.getGestureState() == 0) {
            ScrollEngine.settle();
            if (ScrollEngine.getGestureState() == 0) {
                screen.surface.scrollMode = false;
            }
        }
        screen.redraw();
        pause(frameLock);
    }

    // Frame of an effect: the page is shown once more and the effect ends.
    static void renderEffectFrame(LockWrapper frameLock) {
        BoardScreen screen = current;
        if (screen == null) {
            return;
        }
        screen.redraw();
        // effectMode is cleared, so an effect lasts one frame.
        screen.surface.effectMode = false;
        pause(frameLock);
    }

    private static void pause(LockWrapper frameLock) {
        // The caller must hold the frame lock; it is released for a sleep of a tenth of
        // checkValue, at least 10 ms (250 gives 25 ms, 50 gives 10 ms), and taken again; an
        // interrupt only cuts the sleep short.
        frameLock.unlock();
        try {
            Thread.sleep(Math.max(10, AppSettings.checkValue / 10));
        } catch (InterruptedException e) {
        }
        frameLock.lock();
    }

    // Shows a page in place of the current one.
    static void showScreen(Screens page, SortableEntry focus) {
        screen = page;
        // Only the list resets the page mode to 0; other pages keep the last mode.
        if (page == Screens.listScreen) {
            mode = 0;
        }
        relayout();
    }

    // Opens a page over the current one with the given page mode.
    static void openScreen(Screens page, byte pageMode) {
        // The overlay state is pushed so that Back can step back from it.
        ScrollEngine.pushState(ModeFlags.OVERLAY);
        screen = page;
        mode = pageMode;
        relayout();
    }

    private static void relayout() {
        final BoardScreen screen = current;
        // With no live activity nothing is rebuilt; the next updateLayout builds the entries.
        if (screen == null || !active) {
            return;
        }
        synchronized (BoardScreen.class) {
            // The entries are rebuilt on the calling thread under the class lock, and the redraw
            // is posted to the main thread.
            buildEntries();
        }
        screen.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                screen.redraw();
            }
        });
    }

    static void clearSelection() {
        selection = -1;
        ScrollEngine.finishCurrentState();
    }

    static void setEditing(boolean value) {
        editing = value;
    }

    static void togglePending(boolean value) {
        // ReleaseTask turns touches back on when a dialog session ends.
        touchEnabled = value;
    }

    static void toggleFlag(boolean value) {
        // ReleaseTask turns drawing back on when a dialog session ends.
        drawEnabled = value;
    }

    // Gives item {@code index} the mode {@code itemMode} and keeps the list.
    static void applyItem(int index, byte itemMode, Runnable after) {
        // An index out of range changes nothing, but after still runs.
        if (index >= 0 && index < ScrollEngine.pageEntries.size()) {
            ((ContactItem) ScrollEngine.pageEntries.get(index)).mode = itemMode;
            ContactItem.save();
        }
        if (after != null) {
            after.run();
        }
    }

    // Sets the score of item {@code index} back to {@code value} and keeps the list; in a dialog session the user is asked first.
    static void callReset(int index, int value, Runnable after) {
        if (index >= 0 && index < ScrollEngine.pageEntries.size()) {
            ContactItem item = (ContactItem) ScrollEngine.pageEntries.get(index);
            // Outside a dialog session the reset applies at once; inside one, it applies only if
            // the user agrees.
            if (!DialogHelper.isActive() || DialogHelper.showMessage(item.name, (byte) 0)) {
                // The value is narrowed to a byte, so 300 is kept as 44.
                item.score = (byte) value;
                ContactItem.save();
            }
        }
        if (after != null) {
            after.run();
        }
    }

    // Takes the text of a detail row into the board slot {@code slot} and keeps the board.
    static void handleSlot(SortableEntry target, ItemSlot entry, int slot) {
        // With no board, because its load failed, or no slot, nothing is kept.
        if (board == null || entry == null) {
            return;
        }
        // The row's first value becomes the slot text; the slot is saved before the model is
        // updated.
        entry.text = target.values[0];
        BoardModel.saveSlot(board, entry, slot);
        BoardModel.updateModel(board, null);
    }
}

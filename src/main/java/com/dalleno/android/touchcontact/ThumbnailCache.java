/*
 * Manages contact photo thumbnails for the list. A pool of cached entries is backed by one tall
 * RGB565 strip bitmap painted through a shared canvas, and four loader slots fetch photos
 * asynchronously through ChannelCallback. scheduleRefresh queues a ReleaseCallback on the timer,
 * which calls prefetchList to hand rows needing photos to free slots; loadVisible later draws
 * pooled regions for rows marked with bit8. All state is static, and several methods synchronize
 * on lock. resetSlots must run before any slot is touched, and reset must run before loadVisible
 * can draw, because it creates the pool and the canvas.
 */
package com.dalleno.android.touchcontact;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.czlibrary.util.StringCodec;
import com.dalleno.android.czlibrary.table.Table;

import java.util.List;

final class ThumbnailCache {
    /**
     * Projection for openCursor; the positions matter because decodeBitmap reads the blob at
     * column 0 and the index key at column 2.
     */
    private static String[] contactProjection = new String[]{
            ContactStrings2.idColumn,
            DataColumns.contactIdColumn,
            DataColumns.indexKeyColumn,
            DataColumns.mimeTypeColumn,
            DataColumns.sortColumn,
            DataColumns.extraColumn
    };
    /**
     * Built once from the sort column and passed as the final query argument in openCursor, the
     * position where the other queries here pass null.
     */
    private static String contactSelection = TextBuilder.wrapSuffix(DataColumns.sortColumn);
    /**
     * Used as the projection of openLargeCursor, not as selection arguments.
     */
    private static String[] contactSelectionArgs = new String[]{
            ContactStrings2.idColumn,
            ColumnNames.photoColumn
    };
    /**
     * Both flags are read and written only through small accessors that synchronize on lock.
     */
    private static boolean flushRequested;
    private static boolean pendingRefresh;
    /**
     * Timer used by scheduleRefresh to run ReleaseCallback, with a delay argument of 1.
     */
    private static final TimerManager taskQueue = new TimerManager();
    /**
     * Pool of thumbnail entries keyed by contact timestamp; it is null until reset builds it, and
     * again after clearCache, resetSlots, or reset with a lineCount of 0.
     */
    static ObjectPool cache;
    static Canvas drawCanvas;
    static final Object lock = new Object();
    /**
     * Counts outstanding work. startLoad adds one per load, scheduleRefresh sets it to 1 when it
     * queues a release, and ReleaseCallback subtracts one. While it is above zero, scheduleRefresh
     * queues nothing.
     */
    static short pendingTasks;
    /**
     * Strip bitmap one thumbnail wide and cacheSize thumbnails tall; drawCanvas paints into it.
     */
    static Bitmap drawBitmap;
    private static final int slotCount = 4;
    /**
     * Upper bound on the number of rows one prefetchList call examines.
     */
    private static final int batchSize = 100;
    final static LockHandle idleTask = new LockHandle();
    /**
     * Entries stay null until resetSlots fills them, and loadSlot and getCachedBitmap dereference
     * them directly, so resetSlots must come first.
     */
    private static final ImageCacheEntry[] loaders = new ImageCacheEntry[slotCount];

    /**
     * Counts the load, marks the slot as taken and schedules a ChannelCallback on the slot's own
     * lock handle; loadSlot skips the slot while isReady stays true.
     */
    private static void startLoad(ImageCacheEntry entry) {
        pendingTasks += 1;
        entry.setReady(true);
        entry.lock.schedule(new ChannelCallback(entry), false, 1);
    }

    static boolean isFlushRequested() {
        synchronized (lock) {
            return flushRequested;
        }
    }

    /**
     * Claims the first slot whose isReady is false. It pins the record, stores the command,
     * record, item, list index and pending flag in the slot, and drops any earlier bitmap before
     * starting the load. Every busy slot passed over sets the pending refresh flag. Returns false
     * when all four slots are busy.
     */
    private static boolean loadSlot(CommandType command, ContactRecord4 record, ItemState2 item, int index, boolean pending) {
        for (int i = 0; i < slotCount; i++) {
            ImageCacheEntry slot = loaders[i];
            if (!slot.isReady()) {
                record.setPinned(true);
                slot.drawable = command;
                slot.listener = record;
                slot.callback = item;
                // The record's timestamp is kept so getCachedBitmap can match the finished bitmap
                // to its contact.
                slot.loadedTime = slot.listener.timestamp;
                slot.rotation = index;
                slot.pinned = pending;
                // The old bitmap is recycled before the reference is dropped, so its pixel memory
                // is freed at once rather than at collection time.
                if (!(slot.bitmap == null || slot.bitmap.isRecycled())) {
                    slot.bitmap.recycle();
                }
                slot.bitmap = null;
                startLoad(slot);
                return true;
            }
            setPendingFlag(true);

        }
        return false;
    }

    /**
     * Clears the flush request, then clears bit8 marks through refreshCurrent, then releases every
     * pooled entry and the strip bitmap. Because the method returns early when there is no pool,
     * the canvas and bitmap are freed only while a pool exists.
     */
    static void clearCache() {
        setFlushRequested(false);
        refreshCurrent();
        if (cache == null) {
            return;
        }
        cache.releaseAll();
        cache = null;

        if (drawCanvas != null) {
            drawCanvas = null;
            if (drawBitmap != null && !drawBitmap.isRecycled()) {
                drawBitmap.recycle();
            }
            drawBitmap = null;
        }
    }

    static void setFlushRequested(boolean requested) {
        synchronized (lock) {
            flushRequested = requested;
        }
    }

    private static void setPendingFlag(boolean pending) {
        synchronized (lock) {
            pendingRefresh = pending;
        }
    }

    static boolean isPending() {
        synchronized (lock) {
            return pendingRefresh;
        }
    }


    /**
     * Walks the cursor while ContactSyncHelper.hasLinkedRow(cursor, 2) holds and keeps the latest
     * non-null blob from column 0. It stops early at a row whose ContactIndex, looked up by the
     * long in column 2, has a favourite owner. The chosen blob is decoded and scaled to fit the
     * thumbnail size. It returns null when no blob is found, decoding fails, or any exception
     * occurs. The cursor is not closed here.
     */
    static Bitmap decodeBitmap(CursorWrapper cursor) {
        if (cursor == null) {
            return null;
        }

        byte[] data = null;

        try {
            while (ContactSyncHelper.hasLinkedRow(cursor, 2)) {
                byte[] photo = cursor.getBlob(0);
                if (photo == null) {
                    // Rows without a photo are skipped; the loop depends on hasLinkedRow to move
                    // the cursor forward so that it ends.
                    continue;
                }
                data = photo;
                ContactIndex entry = ContactIndex.getByKey(cursor.getLong(2));
                if (entry != null && entry.owner.isFavorite()) {
                    break;
                }
            }
            if (data == null) {
                return null;
            }

            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (decoded == null) {
                return null;
            }
            int targetWidth = decoded.getWidth();
            int targetHeight = decoded.getHeight();

            // Scaling happens only when both dimensions differ from the target; if either one
            // already matches, the photo keeps its own size.
            if (targetWidth != ContactStore.thumbnailSize.width && targetHeight != ContactStore.thumbnailSize.height) {
                float wScale = ((float) ContactStore.thumbnailSize.width) / ((float) targetWidth);
                float hScale = ((float) ContactStore.thumbnailSize.height) / ((float) targetHeight);
                // The smaller scale factor wins, so the result fits inside the target. For
                // example, a 96x96 target with a 200x100 photo gives wScale 0.48 and hScale 0.96;
                // the else branch runs and the result is 96x48.
                if (wScale > hScale) {
                    targetWidth = (int) (((float) targetWidth) * hScale);
                    targetHeight = ContactStore.thumbnailSize.height;
                } else {
                    targetWidth = ContactStore.thumbnailSize.width;
                    targetHeight = (int) (((float) targetHeight) * wScale);
                }
            }

            return ScreenRenderer.scaleBitmap(decoded, targetWidth, targetHeight, true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the bitmap of a taken slot whose loadedTime equals the timestamp; the >= 0 test
     * stops idle slots, whose loadedTime is -1, from matching.
     */
    static Bitmap getCachedBitmap(long timestamp) {
        for (int i = 0; i < slotCount; i++) {
            ImageCacheEntry slot = loaders[i];
            if (slot.isReady() && slot.bitmap != null && slot.loadedTime >= 0 && slot.loadedTime == timestamp) {
                return slot.bitmap;
            }
        }
        return null;
    }

    /**
     * Passing -1 makes loadVisible search for the first usable slot; mode 0 walks forward.
     */
    static void loadFor(CommandType command) {
        loadVisible(command, -1, (byte) 0);
    }

    /**
     * Draws pooled thumbnail regions for items marked bit8, using slot states that map list
     * positions to screen columns. It runs only for RELOAD, and only while readHighFlag is
     * nonzero, the session is open and a pool exists. With a negative slotIndex it starts at the
     * first slot with a position that maps to an item and goes on through later slots. Mode 0
     * walks forward from a slot's first position; any other mode walks backward from its last.
     */
    static void loadVisible(CommandType command, int slotIndex, byte mode) {
        synchronized (lock) {
            if (HighFlagReader.readHighFlag() == 0 ||
                    DbSession.closed) {
                return;
            }
            if (cache == null) {
                return;
            }
            switch (command) {
                case RELOAD:
                    break;
                default:
                    return;
            }
            int listSize = ContactStore.itemList.size();
            if (listSize <= 0) {
                return;
            }
            int offset = ContactStore.getOffset(command);
            // k and j are the horizontal and vertical drawing origins, each a skin margin plus its
            // offset; k is added to slotX and j to thumbY.
            int k = SkinLoader.margins[0] + SkinLoader.offsets[0];
            int j = SkinLoader.margins[1] + SkinLoader.offsets[1];
            int maxIdx = DbSession.slotStates.size();
            int startIdx = -1;
            SlotState sub = null;
            // Finds the first slot that has a position set and whose first position maps to a list
            // item.
            if (slotIndex < 0) {
                for (slotIndex = 0; slotIndex < maxIdx; slotIndex++) {
                    sub = (SlotState) DbSession.slotStates.get(slotIndex);
                    if (sub.firstPos >= 0 || sub.lastPos >= 0) {
                        startIdx = ContactStore.findIndex(ContactStore.itemList, offset + sub.firstPos, 0);
                        if (startIdx >= 0) {
                            break;
                        }
                    }
                }
                // No slot qualified, so nothing is drawn.
                if (slotIndex >= maxIdx) {
                    return;
                }
            } else {
                if (slotIndex >= maxIdx) {
                    return;
                }
                sub = (SlotState) DbSession.slotStates.get(slotIndex);
                if (sub.firstPos < 0 && sub.lastPos < 0) {
                    return;
                }
                if (mode == 0) {
                    startIdx = ContactStore.findIndex(ContactStore.itemList, offset + sub.firstPos, 0);
                } else {
                    // Backward mode starts at the item at the slot's last position. If none is
                    // found, it falls back to the list's last item, unless that item lies before
                    // the slot's first position.
                    startIdx = ContactStore.findIndex(ContactStore.itemList, offset + sub.lastPos, 0);
                    if (startIdx < 0) {
                        startIdx = listSize - 1;
                        ItemState2 context = (ItemState2) ContactStore.itemList.get(startIdx);
                        if (context.index < offset + sub.firstPos) {
                            return;
                        }
                    }
                }
                // an explicit slot draws only that slot
                maxIdx = slotIndex;
            }
            if (startIdx < 0 || listSize <= startIdx) {
                return;
            }
            // Forward walk: colPos advances by the group extent for type 1 entries and by the item
            // extent otherwise, and draws only items marked bit8.
            if (mode == 0) {
                int colPos = sub.firstPos;
                while (true) {
                    int slotX = sub.column * ContactStore.rowMetrics.height;
                    for (; startIdx < listSize; startIdx++) {
                        ItemState2 context = (ItemState2) ContactStore.itemList.get(startIdx);
                        if (context.type == 1) {
                            colPos += ContactStore.groupMetrics.extent;
                        } else {
                            if (context.isBit8()) {
                                ContactRecord4 contact = (ContactRecord4) ContactStore.records.get(context.extra);
                                long timestamp = contact.timestamp;
                                // Only the remainder modulo SLOT_SIZE is used as the vertical
                                // offset inside the slot.
                                int idxColOffset = colPos % SlotState.SLOT_SIZE;
                                int thumbY = idxColOffset + j;
                                if (!(cache == null)) {
                                    // The entry acquired for this timestamp is flagged and stamped
                                    // before its stored coordinates are drawn at the slot's screen
                                    // position.
                                    CacheEntry2 cacheEntry = (CacheEntry2) cache.acquire(timestamp);
                                    cacheEntry.flag = true;
                                    cacheEntry.timestamp = timestamp;
                                    ScreenRenderer.drawBitmapRegion(drawCanvas, cacheEntry.shortA, cacheEntry.shortB, ContactStore.thumbnailSize.width, ContactStore.thumbnailSize.height, ContactStore.frameBitmap, slotX + k, thumbY);
                                }
                                // Clearing bit8 means later passes skip this item until something
                                // marks it again.
                                context.setBit8(false);
                            }
                            colPos += ContactStore.itemMetrics.extent;
                        }
                        // Breaking here leaves startIdx on the item that crossed the slot's end,
                        // so the next slot can start from it.
                        if (colPos >= sub.lastPos) {
                            break;
                        }
                    }
                    // Moves to the next slot and stops at the list end or the slot limit; with an
                    // explicit slot the limit is that slot itself.
                    if (startIdx >= listSize || ++slotIndex >= maxIdx) {
                        return;
                    }
                    sub = (SlotState) DbSession.slotStates.get(slotIndex);
                    if (sub.firstPos < 0 && sub.lastPos < 0) {
                        return;
                    }
                    colPos = sub.firstPos;
                    ItemState2 provider = (ItemState2) ContactStore.itemList.get(startIdx);
                    // If the current item does not start exactly at the new slot's first position,
                    // the list is searched again.
                    if (provider.index - offset != colPos) {
                        startIdx = ContactStore.findIndex(ContactStore.itemList, colPos + offset, 0);
                        if (startIdx < 0) {
                            return;
                        }
                    }
                }
            } else {
                // Backward walk: endPos starts one past the starting item's end, relative to
                // offset, and decreases with each entry.
                int endPos = ((ItemState2) ContactStore.itemList.get(startIdx)).end + 1 - offset;
                while (true) {
                    int slotX = sub.column * ContactStore.rowMetrics.height;
                    for (; startIdx >= 0; startIdx--) {
                        ItemState2 context = (ItemState2) ContactStore.itemList.get(startIdx);
                        if (context.type == 1) {
                            endPos -= ContactStore.groupMetrics.extent;
                        } else {
                            // The item extent is subtracted before drawing, so endPos is the
                            // item's start position when its offset is computed.
                            endPos -= ContactStore.itemMetrics.extent;
                            if (context.isBit8()) {
                                ContactRecord4 contact = (ContactRecord4) ContactStore.records.get(context.extra);
                                long timestamp = contact.timestamp;
                                int idxColOffset = endPos % SlotState.SLOT_SIZE;
                                int thumbY = idxColOffset + j;
                                if (!(cache == null)) {
                                    CacheEntry2 cacheEntry = (CacheEntry2) cache.acquire(timestamp);
                                    cacheEntry.flag = true;
                                    cacheEntry.timestamp = timestamp;
                                    ScreenRenderer.drawBitmapRegion(drawCanvas, cacheEntry.shortA, cacheEntry.shortB, ContactStore.thumbnailSize.width, ContactStore.thumbnailSize.height, ContactStore.frameBitmap, slotX + k, thumbY);
                                }
                                context.setBit8(false);
                            }
                        }
                        // Stops once the position has fallen to the slot's first position.
                        if (endPos <= sub.firstPos) {
                            break;
                        }
                    }
                    if (startIdx < 0 || ++slotIndex >= maxIdx) {
                        break;
                    }
                    sub = (SlotState) DbSession.slotStates.get(slotIndex);
                    if (sub.firstPos < 0 && sub.lastPos < 0) {
                        break;
                    }
                    endPos = sub.firstPos;
                    ItemState2 context = (ItemState2) ContactStore.itemList.get(startIdx);
                    // If the current item's end does not match, the search restarts from the new
                    // slot's last position.
                    if (context.end - offset != endPos) {
                        startIdx = ContactStore.findIndex(ContactStore.itemList, sub.lastPos + offset, 0);
                        if (startIdx < 0) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues one ReleaseCallback when readHighFlag is nonzero, the session is open, a flush is
     * requested and no task is pending. The command must be RELOAD, or PRIMARY or SECONDARY with
     * RELOAD pending. retry becomes the pending argument of prefetchList. Setting pendingTasks to
     * 1 blocks further scheduling until the callback runs.
     */
    static void scheduleRefresh(boolean flush, boolean retry) {
        synchronized (lock) {
            if (HighFlagReader.readHighFlag() == 0) {
                return;
            }
            if (flush) {
                // The flush request is stored before the closed-session check, so a request made
                // while the session is closed is kept for a later call; setFlushRequested takes
                // lock again, which Java monitors allow.
                setFlushRequested(true);
            }
            if (DbSession.closed) {
                return;
            } else {
                CommandType command = ContactStore.currentCommand();
                if (!isFlushRequested()) {
                    return;
                }
                if (pendingTasks > 0) {
                    return;
                }
                switch (command) {
                    case RELOAD:
                        break;
                    case PRIMARY:
                    case SECONDARY:
                        if (ContactStore.pendingCommand() != CommandType.RELOAD) {
                            return;
                        }
                        break;
                    default:
                        return;
                }
                taskQueue.schedule(new ReleaseCallback(retry), 1L);
                pendingTasks = 1;
            }
        }
    }

    /**
     * Queries the photo rows of one data row, using a URI built by appending the id and a fixed
     * path segment to ContactUris2.dataUri. It returns the cursor only when it has rows, closes an
     * empty one, and returns null on any exception. The caller owns a returned cursor and must
     * close it.
     */
    static CursorWrapper openLargeCursor(long j) {
        try {
            Uri photoUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactUris2.dataUri, j), ColumnNames.idColumn);
            CursorWrapper cursor = ContactSyncHelper.getProvider().queryRecords(photoUri, contactSelectionArgs, ColumnNames.photoColumn + StringCodec.decode(""), new String[]{ContactStrings2.mimeValue}, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() > 0) {
                return cursor;
            }
            cursor.closeCursor();
            return null;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Decodes the first non-null blob in column 0 and scales it the same way as decodeBitmap; it
     * returns null when there is no blob, decoding fails, or an exception occurs.
     */
    static Bitmap decodeLargeBitmap(CursorWrapper cursor) {
        if (cursor == null) {
            return null;
        }
        byte[] data = null;
        try {
            while (cursor.moveToNext()) {
                byte[] photo = cursor.getBlob(0);
                if (photo != null) {
                    data = photo;
                    break;
                }
            }
            if (data != null) {
                Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (decoded == null) {
                    return null;
                }
                int targetWidth = decoded.getWidth();
                int targetHeight = decoded.getHeight();

                if (targetWidth != ContactStore.thumbnailSize.width && targetHeight != ContactStore.thumbnailSize.height) {
                    float wScale = ((float) ContactStore.thumbnailSize.width) / ((float) targetWidth);
                    float hScale = ((float) ContactStore.thumbnailSize.height) / ((float) targetHeight);
                    if (wScale > hScale) {
                        targetWidth = (int) (((float) targetWidth) * hScale);
                        targetHeight = ContactStore.thumbnailSize.height;
                    } else {
                        targetWidth = ContactStore.thumbnailSize.width;
                        targetHeight = (int) (((float) targetHeight) * wScale);
                    }
                }

                return ScreenRenderer.scaleBitmap(decoded, targetWidth, targetHeight, true);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Queries data rows for one contact id, with ContactStrings2.mimeValue as the second argument
     * and contactSelection as the final argument. It returns the cursor only when it is non-empty,
     * closes it otherwise, and returns null on any exception.
     */
    static CursorWrapper openCursor(long j) {
        try {
            String selection = DataColumns.contactIdColumn + StringCodec.decode("") + DataColumns.mimeTypeColumn + Table.decode("");
            String contactId = String.valueOf(j);
            CursorWrapper cursor = ContactSyncHelper.getProvider().queryRecords(DataColumns.dataUri, contactProjection, selection, new String[]{contactId, ContactStrings2.mimeValue}, contactSelection);
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() > 0) {
                return cursor;
            }
            cursor.closeCursor();
            return null;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Clears everything, then rebuilds the pool and the strip bitmap for the current layout; with
     * lineCount 0 the pool stays null and no bitmap is made.
     */
    static void reset() {
        clearCache();
        if (SettingsLoader.lineCount == 0) {
            cache = null;
            return;
        }
        // The number of fitting rows plus one, times lineCount; for example, viewport 1000, top
        // 100, bottom 100, item 80 and two lines give (800/80 + 1) * 2 = 22 entries. The item
        // extent must be nonzero.
        short cacheSize = (short) (((((ContactStore.viewportMetrics.extent - ContactStore.topMetrics.extent) - ContactStore.bottomMetrics.extent) / ContactStore.itemMetrics.extent) + 1) * SettingsLoader.lineCount);
        drawCanvas = null;
        // One bitmap is cacheSize thumbnails tall, sized for every pool entry at once.
        drawBitmap = ScreenRenderer.createRgb565Bitmap(ContactStore.thumbnailSize.width, ContactStore.thumbnailSize.height * cacheSize);
        drawCanvas = new Canvas(drawBitmap);
        cache = new ObjectPool(cacheSize, new EntryFactory());
    }

    /**
     * Replaces all four loader slots with idle ones: not ready, loadedTime and rotation -1,
     * DEFAULT command and no bitmap. It also drops the pool, clears the pending flag and requests
     * a flush so the next scheduleRefresh can proceed.
     */
    static void resetSlots() {
        synchronized (lock) {
            setFlushRequested(true);
            setPendingFlag(false);
            cache = null;
            for (int i = 0; i < slotCount; i++) {
                ImageCacheEntry slot = new ImageCacheEntry();
                slot.ready = false;
                slot.loadedTime = -1;
                slot.rotation = -1;
                slot.drawable = CommandType.DEFAULT;
                slot.bitmap = null;
                loaders[i] = slot;
            }
        }
    }

    /**
     * Calls resetAll on the pool under lock, and does nothing when there is no pool.
     */
    static void cancelLoads() {
        synchronized (lock) {
            if (cache == null) {
                return;
            }
            cache.resetAll();
        }
    }

    /**
     * Returns the pool's entry for the timestamp, or null when there is no pool.
     */
    static CacheEntry2 getCacheEntry(long j2) {
        synchronized (lock) {
            if (cache == null) {
                return null;
            }
            return (CacheEntry2) cache.get(j2);
        }
    }

    static void refreshCurrent() {
        prefetchFor(ContactStore.currentCommand());
    }

    /**
     * Evicts the entry for the timestamp under lock, and does nothing when there is no pool.
     */
    static void removeCacheEntry(long timestamp) {
        synchronized (lock) {
            if (cache == null) {
                return;
            }
            cache.evict(timestamp);
        }
    }

    /**
     * Schedules a refresh with retry off; level decides whether a flush is requested.
     */
    static void requestRefresh(boolean level) {
        scheduleRefresh(level, false);
        return;
    }

    /**
     * For RELOAD, or PRIMARY or SECONDARY with RELOAD pending, clears bit8 on every item that is
     * not type 1, so loadVisible draws none of them until they are marked again. Other commands
     * leave the list unchanged.
     */
    static void prefetchFor(CommandType command) {
        switch (command) {
            case RELOAD:
                break;
            case PRIMARY:
            case SECONDARY:
                if (ContactStore.pendingCommand() != CommandType.RELOAD) {
                    return;
                }
                break;
            default:
                return;
        }
        List<ItemState2> list = ContactStore.itemList;
        int listLength = list.size();
        for (int i = 0; i < listLength; i++) {
            ItemState2 ct = list.get(i);
            if (ct.type != 1) {
                if (ct.isBit8()) {
                    ct.setBit8(false);
                }
            }
        }
    }

    /**
     * Examines up to batchSize rows from the index that locateRowIndex writes to pos[0], tracking
     * position in cursorOffset from pos[2]. Rows needing a photo go to free loader slots. Once the
     * position passes the limit, the walk continues only while count, which starts at the pool's
     * getCount and drops with each load, stays positive. The pending refresh flag is cleared only
     * if no load started and no slot ran out. ReleaseCallback calls it while holding lock.
     */
    static void prefetchList(CommandType type, List<ItemState2> list, boolean pending) {
        int baseOffset = ContactStore.getPadding(type);
        int[] pos = new int[]{0, 0, 0};
        ScreenRenderer.locateRowIndex(type, list, baseOffset, pos);

        int startIndex = pos[0];
        int rowCount = list.size();
        // For example, start 30 in an 80-row list examines rows 30 to 79, while start 30 in a
        // 500-row list stops after row 129.
        int upperBoundRows = Math.min(rowCount, startIndex + batchSize);
        int cursorOffset = pos[2];
        int maxOffset = ContactStore.getLimit();
        int count = cache != null ? cache.getCount() : 0;

        boolean needsPending = false;
        boolean forcePin = false;

        for (int idx = startIndex; idx < upperBoundRows; idx++) {
            ItemState2 item = list.get(idx);
            if (item.type == 1) {
                cursorOffset += ContactStore.groupMetrics.extent;
            } else {
                ContactRecord4 record = (ContactRecord4) ContactStore.records.get(item.extra);
                // Pinned records are skipped, except hidden ones not marked bit8, which are loaded
                // again.
                if (record.isPinned() && (!record.isHidden() || item.isBit8())) {
                    cursorOffset += ContactStore.itemMetrics.extent;
                } else {
                    // Past the limit, only records missing from the pool are loaded, and they are
                    // marked pending.
                    if (forcePin) {
                        if (cache == null) {
                            needsPending = true;
                            break;
                        }
                        CacheEntry2 cached = (CacheEntry2) cache.get(record.timestamp);
                        if (cached == null) {
                            if (!loadSlot(type, record, item, idx, true)) {
                                needsPending = true;
                                break;
                            }
                            count--;
                            needsPending = true;
                        }
                    } else if (loadSlot(type, record, item, idx, false)) {
                        count--;
                        needsPending = true;
                    } else {
                        needsPending = true;
                        break;
                    }
                    cursorOffset += ContactStore.itemMetrics.extent;
                }
            }

            // A positive count lets loading continue past the limit into the pool's spare room;
            // otherwise the walk stops here.
            if (cursorOffset + baseOffset >= maxOffset) {
                if (count > 0) {
                    forcePin = true;
                } else {
                    break;
                }
            }
        }

        if (!needsPending) {
            setPendingFlag(false);
        }
    }
}

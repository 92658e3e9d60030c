/*
 * Runs one background thumbnail load for an ImageCacheEntry. It opens a cursor for the entry's
 * loadedTime, decodes a bitmap from it, and then draws the result either into a shared cache cell
 * or through a panel redraw. The same guard is repeated before opening, before decoding and once
 * more under the cache lock: the high flag must be set, the session not suspended, a flush
 * requested, and the current command still the entry's drawable. Any failed guard marks the
 * listener unpinned and stops. On every exit the cursor is closed, the pending-task count drops
 * and the entry is detached; a refresh may follow only when the task was not cut short.
 */
package com.dalleno.android.touchcontact;

import android.graphics.Bitmap;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;

final class ChannelCallback implements ResultCallback {

    /**
     * The entry being loaded: execute reads its loadedTime, drawable and pinned state. In the
     * finally block execute nulls its listener and callback, so a second execute would find no
     * listener.
     */
    final ImageCacheEntry target;

    ChannelCallback(ImageCacheEntry target) {
        this.target = target;
    }

    @Override
    public void execute(LockHandle lock) throws Exception {
        // Declared outside the try so the finally block can close whichever cursor was opened; it
        // stays null on every exit taken before opening.
        CursorWrapper cursorWrapper = null;
        try {
            if (HighFlagReader.readHighFlag() != 0) {
                if (DbSession.suspended) {
                    target.listener.setPinned(false);
                    return;
                }
                if (!ThumbnailCache.isFlushRequested()) {
                    target.listener.setPinned(false);
                    return;
                }
                // A pinned entry with an empty cache is unpinned but, unlike the other failed
                // checks, does not return, so control passes through the finally block and reaches
                // the refresh check at the end.
                if (target.pinned
                        && (ThumbnailCache.cache != null
                        && ThumbnailCache.cache.getCount() <= 0)) {
                    target.listener.setPinned(false);
                } else if (ContactStore.getCurrentCommand() !=
                        target.drawable) {
                    target.listener.setPinned(false);
                    return;
                } else {
                    // Large ids use separate open and decode calls; the same isLargeId test is
                    // repeated at decode time, so the cursor is decoded by the method matching how
                    // it was opened as long as loadedTime is unchanged.
                    if (ContactUris2.isLargeId(
                            target.loadedTime)) {
                        cursorWrapper = ThumbnailCache.openLargeCursor(
                                target.loadedTime);
                    } else {
                        cursorWrapper = ThumbnailCache.openCursor(
                                target.loadedTime);
                    }
                    // No cursor means nothing to show: the listener gets hidden=false and execute
                    // ends without returning early, so it reaches the refresh check.
                    if (cursorWrapper == null) {
                        target.listener.setHidden(false);
                    } else if (HighFlagReader.readHighFlag() != 0) {
                        if (DbSession.suspended) {
                            target.listener.setPinned(false);
                            return;
                        }
                        if (!ThumbnailCache.isFlushRequested()) {
                            target.listener.setPinned(false);
                            return;
                        }
                        if (ContactStore.getCurrentCommand() !=
                                target.drawable) {
                            target.listener.setPinned(false);
                            return;
                        } else {
                            // Declared before the try so the finally can recycle it whether
                            // decoding, drawing or an early return ended the block.
                            Bitmap bitmap = null;
                            try {
                                // idleTask stays held across decoding and drawing and is released
                                // in the finally just before the bitmap is recycled; lockState and
                                // then the cache monitor are taken inside it.
                                ThumbnailCache.idleTask.lock();
                                if (ContactUris2.isLargeId(
                                        target.loadedTime)) {
                                    bitmap = ThumbnailCache.decodeLargeBitmap(
                                            cursorWrapper);
                                } else {
                                    bitmap = ThumbnailCache.decodeBitmap(
                                            cursorWrapper);
                                }
                                if (bitmap == null) {
                                    target.listener.setHidden(false);
                                } else {
                                    try {
                                        TouchController.lockState.lock();
                                        synchronized (ThumbnailCache.lock) {
                                            // Final guard, made while holding the cache lock right
                                            // before drawing, since the command or flush state may
                                            // have changed during decoding.
                                            if (HighFlagReader.readHighFlag() != 0) {
                                                if (DbSession.suspended) {
                                                    target.listener.setPinned(false);
                                                    return;
                                                }
                                                if (!ThumbnailCache.isFlushRequested()) {
                                                    target.listener.setPinned(false);
                                                    return;
                                                }

                                                CommandType drawable = ContactStore.getCurrentCommand();
                                                if (drawable !=
                                                        target.drawable) {
                                                    target.listener.setPinned(false);
                                                    return;
                                                } else {
                                                    // success
                                                    target.listener.setHidden(true);
                                                    // Pinned entries draw straight into a cache cell
                                                    // keyed by the listener's timestamp; unpinned ones
                                                    // hand the bitmap to the panel redraw.
                                                    if (target.pinned
                                                            && ThumbnailCache.cache != null) {
                                                        // An empty cache leaves nothing to acquire, so the
                                                        // entry is unpinned instead of drawn.
                                                        if (ThumbnailCache.cache.getCount() <= 0) {
                                                            target.listener.setPinned(false);
                                                        } else {
                                                            CacheEntry2 entry = (CacheEntry2) ThumbnailCache.cache.acquire(
                                                                    target.listener.timestamp);
                                                            // The acquired entry is stamped with the listener's
                                                            // timestamp and its flag cleared; shortA and shortB
                                                            // give the cell's origin on drawCanvas.
                                                            entry.timestamp =
                                                                    target.listener.timestamp;
                                                            entry.flag = false;
                                                            int bW =
                                                                    bitmap.getWidth(),
                                                                    bH =
                                                                            bitmap.getHeight();
                                                            // When the bitmap does not exactly match the cell
                                                            // size, the placeholder is painted over the whole
                                                            // cell first, so the margins around a smaller image
                                                            // show the placeholder instead of what the cell held
                                                            // before.
                                                            if (bW
                                                                    != ContactStore.cellSize.width
                                                                    || bH
                                                                    != ContactStore.cellSize.height) {
                                                                ScreenRenderer.drawBitmapRegion(ThumbnailCache.drawCanvas,
                                                                        entry.shortA,
                                                                        entry.shortB,
                                                                        ContactStore.cellSize.width,
                                                                        ContactStore.cellSize.height,
                                                                        ContactStore.placeholderBitmap,
                                                                        0,
                                                                        0);
                                                            }
                                                            // Centers the bitmap using integer halves of the
                                                            // leftover space: a 64x64 cell with a 48x40 bitmap
                                                            // draws at (shortA+8, shortB+12), and a bitmap
                                                            // larger than the cell gets a negative offset.
                                                            ScreenRenderer.drawBitmapRegion(ThumbnailCache.drawCanvas,
                                                                    entry.shortA
                                                                            + (ContactStore.cellSize.width - bW)
                                                                            / 2,
                                                                    entry.shortB
                                                                            + (ContactStore.cellSize.height - bH)
                                                                            / 2,
                                                                    bW,
                                                                    bH,
                                                                    bitmap,
                                                                    0,
                                                                    0);
                                                            // Flips the callback's drawn-selected state on each
                                                            // successful draw rather than setting a fixed value.
                                                            if (target.callback.isDrawnSelected()) {
                                                                target.callback.setDrawnSelected(
                                                                        false);
                                                            } else {
                                                                target.callback.setDrawnSelected(
                                                                        true);
                                                            }
                                                        }
                                                    } else {
                                                        // target.bitmap is usable only during drawPanel
                                                        // below: the enclosing finally recycles the bitmap
                                                        // and nulls this field, so drawPanel must finish
                                                        // with it before returning.
                                                        target.bitmap = bitmap;
                                                        if (target.callback.isDrawnSelected()) {
                                                            target.callback.setDrawnSelected(
                                                                    false);
                                                        } else {
                                                            target.callback.setDrawnSelected(
                                                                    true);
                                                        }
                                                        ScreenRenderer.drawPanel((byte) 0,
                                                                drawable, null);
                                                    }
                                                }
                                            } else {
                                                // High flag cleared during decoding: abort like the
                                                // other failed guards.
                                                target.listener.setPinned(false);
                                                return;
                                            }
                                        }
                                    } finally {
                                        TouchController.lockState.unlock2();
                                    }
                                }
                            } finally {
                                ThumbnailCache.idleTask.unlock2();
                                // Recycling runs on success as well as failure, so no decoded
                                // bitmap outlives execute.
                                if (bitmap != null
                                        && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                target.bitmap = null;
                            }
                        }
                    } else {
                        target.listener.setPinned(false);
                        return;
                    }
                }

            } else {
                target.listener.setPinned(false);
                return;
            }
        } finally {
            // Runs on every exit, including early returns and exceptions: the cursor is closed,
            // then under the cache lock pendingTasks is decremented and the entry is detached and
            // marked not ready.
            if (cursorWrapper != null) {
                cursorWrapper.closeCursor();
            }
            synchronized (ThumbnailCache.lock) {
                ThumbnailCache.pendingTasks--;
                target.listener = null;
                target.callback = null;
                target.setReady(false);
            }
        }

        // Reached only when the load was not aborted
        synchronized (ThumbnailCache.lock) {
            // Only a task that finishes with no loads left triggers the refresh; the <= 0 test
            // also fires if the count has gone below zero.
            if (ThumbnailCache.isPending() && ThumbnailCache.pendingTasks <= 0) {
                ThumbnailCache.scheduleRefresh(false, true);
            }
        }
    }

    @Override
    public void finish(LockHandle lock, boolean success) {
    }

    @Override
    public void onError(Exception e, LockHandle lock) {
    }
}

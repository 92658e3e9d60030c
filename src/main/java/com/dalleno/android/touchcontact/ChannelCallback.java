package com.dalleno.android.touchcontact;

import android.graphics.Bitmap;

final class ChannelCallback implements ResultCallback {

    final ImageCacheEntry target;

    ChannelCallback(ImageCacheEntry target) {
        this.target = target;
    }

    @Override
    public void run(LockHandle lock) throws Exception {
        ContactCursor cursorWrapper = null;
        try {
            if (HighFlagReader.readHighFlag() != 0) {
                if (DbSession.suspended) {
                    target.listener.abort(false);
                    return;
                }
                if (!ImageLoader.isFlushRequested()) {
                    target.listener.abort(false);
                    return;
                }
                if (target.pinned
                        && (ImageLoader.cache != null
                        && ImageLoader.cache.available() <= 0)) {
                    target.listener.abort(false);
                } else if (ContactStore.getCurrentCommand() !=
                        target.drawable) {
                    target.listener.abort(false);
                    return;
                } else {
                    if (ContactUris2.isLargeId(
                            target.loadedTime)) {
                        cursorWrapper = ImageLoader.openLargeCursor(
                                target.loadedTime);
                    } else {
                        cursorWrapper = ImageLoader.openCursor(
                                target.loadedTime);
                    }
                    if (cursorWrapper == null) {
                        target.listener.setResult(false);
                    } else if (HighFlagReader.readHighFlag() != 0) {
                        if (DbSession.suspended) {
                            target.listener.abort(false);
                            return;
                        }
                        if (!ImageLoader.isFlushRequested()) {
                            target.listener.abort(false);
                            return;
                        }
                        if (ContactStore.getCurrentCommand() !=
                                target.drawable) {
                            target.listener.abort(false);
                            return;
                        } else {
                            Bitmap bitmap = null;
                            try {
                                ImageLoader.idleTask.lock();
                                if (ContactUris2.isLargeId(
                                        target.loadedTime)) {
                                    bitmap = ImageLoader.decodeLargeBitmap(
                                            cursorWrapper);
                                } else {
                                    bitmap = ImageLoader.decodeBitmap(
                                            cursorWrapper);
                                }
                                if (bitmap == null) {
                                    target.listener.setResult(false);
                                } else {
                                    try {
                                        TouchController.lockState.lock();
                                        synchronized (ImageLoader.lock) {
                                            if (HighFlagReader.readHighFlag() != 0) {
                                                if (DbSession.suspended) {
                                                    target.listener.abort(false);
                                                    return;
                                                }
                                                if (!ImageLoader.isFlushRequested()) {
                                                    target.listener.abort(false);
                                                    return;
                                                }

                                                CommandType drawable = ContactStore.getCurrentCommand();
                                                if (drawable !=
                                                        target.drawable) {
                                                    target.listener.abort(false);
                                                    return;
                                                } else {
                                                    // success
                                                    target.listener.setResult(true);
                                                    if (target.pinned
                                                            && ImageLoader.cache != null) {
                                                        if (ImageLoader.cache.available() <= 0) {
                                                            target.listener.abort(false);
                                                        } else {
                                                            CacheEntry2 entry = (CacheEntry2) ImageLoader.cache.obtain(
                                                                    target.listener.key);
                                                            entry.timestamp =
                                                                    target.listener.key;
                                                            entry.flag = false;
                                                            int bW =
                                                                    bitmap.getWidth(),
                                                                    bH =
                                                                            bitmap.getHeight();
                                                            if (bW
                                                                    != ContactStore.cellSize.width
                                                                    || bH
                                                                    != ContactStore.cellSize.height) {
                                                                ScreenRenderer.drawBitmapRegion(ImageLoader.drawCanvas,
                                                                        entry.shortA,
                                                                        entry.shortB,
                                                                        ContactStore.cellSize.width,
                                                                        ContactStore.cellSize.height,
                                                                        ContactStore.placeholderBitmap,
                                                                        0,
                                                                        0);
                                                            }
                                                            ScreenRenderer.drawBitmapRegion(ImageLoader.drawCanvas,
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
                                                            if (target.callback.isToggled()) {
                                                                target.callback.setToggled(
                                                                        false);
                                                            } else {
                                                                target.callback.setToggled(
                                                                        true);
                                                            }
                                                        }
                                                    } else {
                                                        target.bitmap = bitmap;
                                                        if (target.callback.isToggled()) {
                                                            target.callback.setToggled(
                                                                    false);
                                                        } else {
                                                            target.callback.setToggled(
                                                                    true);
                                                        }
                                                        ScreenRenderer.drawPanel((byte) 0,
                                                                drawable, null);
                                                    }
                                                }
                                            } else {
                                                target.listener.abort(false);
                                                return;
                                            }
                                        }
                                    } finally {
                                        TouchController.lockState.unlock2();
                                    }
                                }
                            } finally {
                                ImageLoader.idleTask.unlock2();
                                if (bitmap != null
                                        && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                target.bitmap = null;
                            }
                        }
                    } else {
                        target.listener.abort(false);
                        return;
                    }
                }

            } else {
                target.listener.abort(false);
                return;
            }
        } finally {
            if (cursorWrapper != null) {
                cursorWrapper.closeCursor();
            }
            synchronized (ImageLoader.lock) {
                ImageLoader.pendingTasks--;
                target.listener = null;
                target.callback = null;
                target.setReady(false);
            }
        }

        // Reached only when the load was not aborted
        synchronized (ImageLoader.lock) {
            if (ImageLoader.isPending() && ImageLoader.pendingTasks <= 0) {
                ImageLoader.scheduleRefresh(false, true);
            }
        }
    }

    @Override
    public void onComplete(LockHandle lock, boolean success) {
    }

    @Override
    public void onError(Exception e, LockHandle lock) {
    }
}

/*
 * Holds one cached bitmap with its rotation, load time and linked objects. The ready flag's
 * accessors synchronize on the static ThumbnailCache.lock, so every entry shares one monitor.
 */
package com.dalleno.android.touchcontact;

import android.graphics.Bitmap;

final class ImageCacheEntry {
		boolean ready;
		boolean pinned;
		Bitmap bitmap;
		int rotation;
		long loadedTime;
		CommandType drawable;
		ContactRecord4 listener;
		ItemState2 callback;
		final TimerManager lock = new TimerManager();

		void setReady(boolean val) {
			synchronized(ThumbnailCache.lock) {
				ready = val;
			}
		}

		boolean isReady() {
			synchronized(ThumbnailCache.lock) {
				return ready;
			}
		}

	}

/*
 * Drives the contact service's lifecycle through static state shared with the rest of the app.
 * startInternal loads settings, skin, stores and the saved selection; start prepares the handler
 * and session; registerReceivers hooks broadcasts and the refresher; unregisterAll tears these
 * down once. Setup steps hold TouchController.lockState and release it in finally blocks. A
 * counted wake lock lets nested callers share one lock.
 */
package com.dalleno.android.touchcontact;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.PowerManager;

import com.dalleno.android.czlibrary.activity.ActivityDelegate;
import com.dalleno.android.czlibrary.system.intent.ActionStrings;

public class TouchContactService {
	static BroadcastReceiver receiver;
	static int serviceFlag;
	public static Service service;
	static Handler handler;
	private static PowerManager.WakeLock wakeLock;
	static byte mode;
	static boolean running;
	private static final Object wakeLockLock = new Object();
	private static int wakeLockCount = 0;

	/**
	 * Registers the receiver for six decoded actions with a null handler, so onReceive runs on the
	 * main thread. Any exception returns false without undoing the steps already done.
	 */
	static boolean registerReceivers() {
		try {

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ActivityDelegate.decodeString(""));
			intentFilter.addAction(ActionStrings.decodeString(""));
			intentFilter.addAction(ActivityDelegate.decodeString(""));
			intentFilter.addAction(ActionStrings.decodeString(""));
			intentFilter.addAction(ActivityDelegate.decodeString(""));
			intentFilter.addAction(ActionStrings.decodeString(""));
			service.registerReceiver(receiver, intentFilter, null, null);
			ContactStore.storeState.start();
			ContactRefresher.refresh();
			ContactRefresher.attach(service);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	static boolean tryStart() {
		boolean started = startInternal();
		return started;
	}

	static Service getService() {
		return service;
	}

	static void acquireWakeLock() {
		synchronized (wakeLockLock) {
			// Counts nested calls, and from the second call on an existing lock is reused. If no
			// lock exists, the count drops back to 1 and a new one is tried. Example: acquire,
			// acquire, release, release moves the count 1, 2, 1, 0, and the lock is released only
			// at 0.
			if (++wakeLockCount >= 2) {
				if (wakeLock != null) {
					return;
				}
				wakeLockCount = 1;
			}
			PowerManager pm = null;
			if (service != null) {
				// The PowerManager comes from the service if present, else from the current
				// activity. With neither, the count stays raised but no lock is held.
				pm = (PowerManager) service.getSystemService(ActivityDelegate.decodeString(""));
			} else if (TouchActivity.currentActivity != null) {
				pm = (PowerManager) TouchActivity.currentActivity.getSystemService(ActionStrings.decodeString(""));
			}
			if (pm == null) {
				return;
			}
			wakeLock = pm.newWakeLock(
					PowerManager.SCREEN_DIM_WAKE_LOCK |
							PowerManager.ACQUIRE_CAUSES_WAKEUP,
					StringTable.wakeLockTag);
			wakeLock.acquire();
		}

	}

	static boolean releaseWakeLock() {
		synchronized (wakeLockLock) {
			if (wakeLock == null || wakeLockCount <= 0) {
				return true;
			}
			// Returns false while nested holders remain, and true once the lock is released or
			// none was held.
			if (--wakeLockCount >= 1) {
				return false;
			}
			wakeLock.release();
			wakeLock = null;
			return true;
		}

	}

	static void postUpdate() {
		Handler handler_ = handler;

		if (handler_ == null)
			return;

		handler_.post(new DeferredCheckTask());
		ContactSyncHelper2.scheduleSync();
	}

	static void start() {
		try {
			TouchController.lockState.acquire();
			handler = new Handler();
			running = false;
			mode = 0;

			CacheFiles.ensureDirectoryPath(CacheFiles.getFilesPath(service));
			NotificationHelper.initialize();
			DbSession.open();
			ScreenRenderer.resetBitmapFlags();
			ErrorHandler2.reset();
			DialogManager.reset();
		} catch (Exception e) {
			service.stopSelf();
		} finally {
			TouchController.lockState.release();
		}

	}

	static void restart() {
		// Calls releaseWakeLock until it returns true, draining every nested hold before teardown.
		do {

		} while (!TouchContactService.releaseWakeLock());
		Launcher2.reset();
		unregisterAll();
		NotificationHelper.stopForegroundService();
		running = false;
	}

	public static void stopService() {
		if (service == null) {
			return;
		}
		running = false;
		TouchController.queueAction((byte) 1);
		service.stopSelf();
	}

	static void unregisterAll() {
		try {
			// DbSession.opened works as a one-shot guard. The early return still passes through
			// finally, so service is cleared either way.
			if (DbSession.opened)
				return;
			DbSession.opened = true;

			try {
				service.unregisterReceiver(receiver);
			} catch (Exception e) {
			}
			ContactRefresher.detach(service);
			ContactStore.flush();
			ContactIndexBuilder.flushIfDirty();
			if (SettingsLoader.phoneticChar != '\uffff') {
				SettingsLoader.writeCharValue((short) 0, DbSession.savedCharA);
			}
			if (SettingsLoader.pendingCharA != '\uffff') {
				SettingsLoader.writeCharValue((short) 1, DbSession.savedCharB);
			}
			TouchController.closeActivity();
			DbSession.saveState();
			PhoneticIndex.clearTables(true);
			ContactSyncHelper.unregisterObserver();
			ContactStore.closeStore();
			CacheEntry.clearAll();
			ErrorHandler2.stop();
		} catch (Exception e) {
			// ignore
		} finally {
			service = null;
		}

	}

	static boolean startInternal() {
		ResultCache cacheItem = null;
		try {
			try {

				TouchController.lockState.acquire();
				ContactStore.prepare();

				// initialization
				SettingsLoader.detectSdkLevel();
				PlatformInfo.init();
				SelectionHolder.clearSelection();
				ContactSyncHelper.reset();
				ContactStore.load();
				ThumbnailCache.resetSlots();
				SettingsLoader.lastDisplayMode = 3;

				SettingsLoader.loadMinimumLimit();
				SettingsLoader.reloadSettings();
				int readNumber = 0x03;

				SettingsLoader.readStorageFile((short) readNumber);
				SkinLoader.init(ContactStore.surfaceState.width, ContactStore.surfaceState.height);
				SkinLoader.load(null);

				DbSession.savedCharA = 0;
				if (SettingsLoader.phoneticChar < '\uffff') {
					DbSession.savedCharA = SettingsLoader.phoneticChar;
				}
				SoundPlayer.clearActive();
				ContactIndexBuilder.requestReload();
				FolderEntry.loadList();
				ContactStore.setBusy(false);

				ContactSyncHelper.registerObserver();

			} finally {

				TouchController.lockState.release();
			}

			// Second phase runs inside a session begun here. A false return skips commit and
			// finish, though the lock and cacheItem are still released.
			DbSession.begin(false, false, false, null);
			try {

				TouchController.lockState.acquire();
				ContactStore.timeline = Timeline.load();
				EventLoader.initCache();
				if (!Notifier.loadAll(ContactStore.entries)) {
					return false;
				}
				// The one-element array lets loadWordList report failure alongside its result.
				boolean pccxOK[] = new boolean[] {
					true
				};
				ContactStore.wordList = WordList.loadWordList(ContactStore.timeline, pccxOK);
				if (!pccxOK[0]) {
					return false;
				}
				HistoryEntry.resetAll();
				ContactStore.notifyEvent(EventType.initial);
				ContactStore.dispatch(true, false, false, null);
				cacheItem = ContactStore.createCache();
				ContactStore.initIcons();
				ContactStore.dispatch(false, true, true, cacheItem);
				if (SettingsLoader.pendingCharA < '\uffff') {
					// An out-of-range index is reset to 0 and persisted. For example, with 5 items
					// an index of 7 becomes 0 and nothing is selected, while index 2 selects item
					// 2 and loads settings for its position plus one.
					if (SettingsLoader.pendingCharA >= ContactStore.items.size()) {
						SettingsLoader.pendingCharA = 0;
						SettingsLoader.writeCharValue((short) 1, SettingsLoader.pendingCharA);
					}
					DbSession.savedCharB = SettingsLoader.pendingCharA;
					if (DbSession.savedCharB > 0) {
						ContactEntry3 entry = (ContactEntry3) ContactStore.items.get(DbSession.savedCharB);
						DbSession.select(entry, true);
						SettingsLoader2.loadSettings(entry.position + 1);
					}
				} else {
					DbSession.savedCharB = 0;
				}

				DbSession.commit();
				ContactSyncHelper.updateAccounts(false);
				running = true;
			} finally {

				TouchController.lockState.release();
			}
			DbSession.finish();
		} catch (Exception e) {
			return false;
		} finally {
			// Runs on every exit, including false returns and exceptions.
			if (cacheItem != null) {
				cacheItem.release();
			}
		}
		return true;
	}

	static {
		receiver = new CallStateReceiver();
	}
}

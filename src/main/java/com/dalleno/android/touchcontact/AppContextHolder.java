package com.dalleno.android.touchcontact;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's service: holds the contacts and the index while the app runs. On create it fills
 * TouchContactService's static state and starts its start path (loading off the main thread),
 * runs in the foreground through NotificationHelper, binds TouchActivity through ServiceBinder,
 * starts the licence check and the account sync, and on destroy runs the shutdown path.
 */
public class AppContextHolder extends Service {
	static AppContextHolder instance;
	private final ServiceBinder binder = new ServiceBinder();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		TouchContactService.service = this;
		TouchContactService.start();
		new ContactSync(this);
		ErrorHandler2.start(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!TouchContactService.tryStart()) {
					TouchContactService.stopService();
					return;
				}
				TouchContactService.postUpdate();
				ContactSync.instance.syncFromSettings();
				TouchController.queueAction((byte) 0);
				TouchController.setRefreshPending(true);
			}
		}).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		TouchContactService.restart();
		instance = null;
		super.onDestroy();
	}
}

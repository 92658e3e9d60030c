package com.dalleno.android.touchcontact;

import android.content.Intent;
import android.os.Bundle;

import com.dalleno.android.czlibrary.resolver.BaseActivity;

/**
 * The main screen: a full-window CanvasSurface that TouchController sets up and drives. It binds
 * to the service once the surface has its size (SurfaceCallback) and closes when the service goes
 * (ServiceWatcher).
 */
public class TouchActivity extends BaseActivity {
	static TouchActivity currentActivity;
	static final ServiceWatcher serviceConnection = new ServiceWatcher();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		TouchController.initialize(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			TouchController.updateWindowFlags();
			// the screen is back in front: a dialog's caller waiting in DialogManager.waitDialog goes on
			DialogManager.notifyDialog();
		}
	}

	@Override
	public void onBackPressed() {
		if (TouchController.onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		TouchController.onActivityResult(ContactStore.currentCommand(), requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		try {
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			// not bound: the surface never got its size
		}
		TouchController.resetAndReload();
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}
}

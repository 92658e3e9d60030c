/*
 * Activity that admits one instance at a time through the static launchLock flag and starts a
 * LaunchTask and a permission request when created. When startFragmentForResult runs while it is
 * not attached, it reads the contact id from the intent data and schedules a ConnectCallback. Once
 * launched is set, later attempts finish instead. The instance that took the lock closes DbSession
 * and clears the lock on destroy.
 */
package com.dalleno.android.touchcontact;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalleno.android.czlibrary.callback.FragmentCallbacks;
import com.dalleno.android.czlibrary.tasks.runner.PerformClickTask;
import com.dalleno.android.touchcontact.strings.PermissionChecker;
import com.dalleno.android.touchcontact.tasks.launch.start.LaunchTask;

/**
 * Takes the contact id from the intent data and schedules loading that contact.
 */
public final class ContactLaunchActivity extends Launcher implements FragmentCallbacks {
	
	private final ContactLaunchActivity self = this;
	static Boolean launchLock;
	static {
		launchLock = launched = false;
	}
	private int resumeCount;
	// true for the instance that took the launch lock, the one that closes the session
	private boolean first;
	private static final TimerManager LOCK = new TimerManager();
	static Boolean launched; 

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that any early finish reports cancellation.
		setResult(RESULT_CANCELED);
		resumeCount = 0;
		synchronized (launchLock) {
			if (launchLock) { // stop any additional launches
				finish();
				return;
			}
			launchLock = true;
			first = true;
		}
		
		PerformClickTask.run(new LaunchTask(self));
		PermissionChecker.applyPermission(this, 0);
	}
	
	@Override
	protected void onResume() {
		++resumeCount;
		// The first resume follows onCreate; only later resumes, such as returning from the
		// permission request, call openIfNeeded.
		if (resumeCount >= 2) {
			Launcher.openIfNeeded(this);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!first) {
			return;
		}
		
		DbSession.close();
		
		synchronized (launchLock) {
			launchLock = false;
		}
	}
	
	private void launchContact() {
		try {
			long contactId;
			Uri uri = getIntent().getData();
			if (uri == null) {
				finish();
				return;
			}
			// parseId reads the id from the last path segment and throws if that is not a number;
			// the catch then finishes the activity.
			contactId = ContentUris.parseId(uri);
			// Held while the launcher state is read, and released in finally even on the early
			// returns.
			TouchController.lockState.acquire();
			try {
				if (Launcher.isBusy()) {
					finish();
					return;
				}
				boolean isLaunched = Launcher2.isLaunched();
				CommandType dbState = ContactStore.getCommandType();
				if (!TouchContactService.running) {
					Launcher.checkAndOpen(this);
					finish();
					return;
				}
				if (isLaunched) {
					Launcher.openLauncher(this);
				} else if (dbState == CommandType.READY) {
					Launcher2.tryLaunch(this, false);
				}
			} finally {
				TouchController.lockState.release();
			}
			synchronized (launched) {
				if (launched) {
					finish();
					return;	
				}
				launched = true;
			}
			LOCK.schedule(new ConnectCallback(self, this, contactId), 1L);
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	public void startFragment(Fragment fragment, int result) {
		finish();
	}

	@Override
	public void startFragmentForResult(Fragment fragment, int requestCode, Object callbacks) {
		if (isAttached()) return;
		
		launchContact();
	}
}

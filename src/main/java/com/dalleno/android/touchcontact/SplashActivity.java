/*
 * Acts as an entry screen that lets only one instance run startup. The first onCreate sets the
 * static created flag, registers a SplashStartupTask and applies permissions; later instances
 * finish at once. When startFragmentForResult arrives while not attached, launchMain routes to the
 * launcher under TouchController.lockState and then, guarded by the static launching flag,
 * schedules FinishCallback3 once. The first instance closes the DB session on destroy and clears
 * created.
 */
package com.dalleno.android.touchcontact;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalleno.android.czlibrary.callback.FragmentCallbacks;
import com.dalleno.android.czlibrary.background.tasks.TaskRunner;
import com.dalleno.android.czlibrary.resolver.BaseActivity;
import com.dalleno.android.touchcontact.strings.PermissionChecker;
import com.dalleno.android.touchcontact.task.startup.splash.SplashStartupTask;

public final class SplashActivity extends BaseActivity implements FragmentCallbacks {
    private static final TimerManager handler = new TimerManager();
    static Boolean launching;
    /**
     * Both flags start false; launching is assigned inside this initializer.
     */
    static Boolean created = launching = false;
    int resumeCount;
    // true for the instance that set created, the one that closes the session
    private boolean first;
    private final SplashActivity self = this;

    private void launchMain() {
        boolean hasExtra;
        try {
            // Any failure while reading the extras counts as having no LabelHolder3.label extra.
            Bundle extras = getIntent().getExtras();
            if (extras == null || !extras.containsKey(LabelHolder3.label)) {
                hasExtra = false;
            } else {
                hasExtra = true;
            }
        } catch (Exception e) {
            hasExtra = false;
        }
        TouchController.lockState.lock();
        try {
            boolean isLaunched = Launcher2.isLaunched();
            CommandType command = ContactStore.getCommand();
            // With the service running, a launched state reopens the launcher and a LAUNCH command
            // tries a launch, after which scheduling continues. Without the service, the activity
            // finishes here after checkAndOpen, and the finally block still unlocks.
            if (TouchContactService.running) {
                if (isLaunched) {
                    Launcher.openLauncher(this);
                } else if (command == CommandType.LAUNCH) {
                    Launcher2.tryLaunch(this, false);
                }
            } else {
                Launcher.checkAndOpen(this);
                finish();
                return;
            }
        } catch (Exception e2) {
            // continue with the launch below
        } finally {
            TouchController.lockState.unlock();
        }
        // Only the first caller past this point schedules FinishCallback3; later callers just
        // finish, and this class never clears launching.
        synchronized (launching) {
            if (launching.booleanValue()) {
                finish();
                return;
            }
            launching = true;
        }
        handler.schedule(new FinishCallback3(this, hasExtra, this), 1L);
    }

    @Override
    public void startFragment(Fragment fragment, int i) {
        finish();
    }

    @Override
    public void startFragmentForResult(Fragment fragment, int i, Object obj) {
        if (!isAttached()) {
            launchMain();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is RESULT_CANCELED, and it stays the result unless later code sets another.
        setResult(0);
        this.resumeCount = 0;
        synchronized (created) {
            if (created.booleanValue()) {
                finish();
                return;
            }
            created = true;
            first = true;
        }
        TaskRunner.register(new SplashStartupTask(this.self));
        PermissionChecker.applyPermission(this, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!first) {
            return;
        }
        DbSession.closeSession();
        synchronized (created) {
            created = false;
        }
    }

    @Override
    protected void onResume() {
        // A resume count of 1, right after onCreate, is skipped; counts of 2 and above call
        // openIfNeeded.
        this.resumeCount++;
        if (this.resumeCount >= 2) {
            Launcher.openIfNeeded(this);
        }
        super.onResume();
    }
}

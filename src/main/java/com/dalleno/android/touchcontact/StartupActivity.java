package com.dalleno.android.touchcontact;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalleno.android.czlibrary.background.tasks.TaskRunner;
import com.dalleno.android.czlibrary.callback.FragmentCallbacks;
import com.dalleno.android.touchcontact.strings.PermissionChecker;
import com.dalleno.android.touchcontact.tasks.startup.core.StartupTask;

public final class StartupActivity extends Launcher implements FragmentCallbacks {
  /**
   * Schedules the delayed intent handling.
   */
  private static final TimerManager handler=new TimerManager();

  /**
   * Flag that is true when this activity exists.
   */
  static Boolean instanceFlag=false;

  /**
   * Flag that is true when this activity is trying to start up.
   */
  static Boolean startLock=false;

  /**
   * Keeps track of the number of activity resume cycles that have happened.
   */
  private int resumeCount;

  /**
   * The activity object for this activity.
   */
  private final StartupActivity activity=this;

  /**
   * Inner method for {@link #startFragmentForResult}.
   */
  private void launch() {
    Intent i=getIntent();
    final int flags=i.getFlags();
    final String action=i.getAction();

    TouchController.lockState.acquire();
    try {
      if(Launcher.isBusy()) {
        finish();
        return;
      }

      boolean started=Launcher2.isLaunched();

      final CommandType state= ContactStore.getCurrentState();

      if(!TouchContactService.running) {
        checkAndOpen(this);
        finish();
        return;
      }

      if(started) {
        Launcher.openLauncher(this);
      }
      else if(state== CommandType.READY){
        Launcher2.tryLaunch(this,false);
      }
    }
    finally {
      TouchController.lockState.release();
    }

    synchronized (startLock) {
      if(startLock) {
        finish();
        return;
      }

      startLock =true;
    }

    IntentActionTask task=new IntentActionTask(this,this,i,action,flags);
    handler.schedule(task,1L);
  }

  /**
   * Method from {@link FragmentCallbacks}; closes this activity.
   * @param fragment
   * @param requestCode
   */
  @Override
  public void startFragment(Fragment fragment, int requestCode) {
    finish();
  }

  /**
   * Method from {@link FragmentCallbacks}; continues the startup.
   * @param fragment
   * @param requestCode
   * @param o
   */
  @Override
  public void startFragmentForResult(Fragment fragment, int requestCode, Object o) {
    if(this.isAttached()) {
      return;
    }

    launch();
  }

  /**
   * Sets the result to canceled, keeps a single instance and starts the startup task.
   *
   * @param savedInstanceState the saved instance state.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setResult(RESULT_CANCELED);
    resumeCount=0;

    synchronized(instanceFlag) {
      if(instanceFlag) {
        finish();
        return;
      }

      instanceFlag=true;
    }

    StartupTask t=new StartupTask(activity);
    TaskRunner.execute(t);

    PermissionChecker.applyPermission(this, 0);
  }

  /**
   * Clean up after this object is destroyed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();

    System.gc();

    synchronized(instanceFlag) {
      instanceFlag =false;
    }
  }

  /**
   * From the second resume on, checks the state again unless the controller is finishing.
   */
  @Override
  protected void onResume() {
    ++resumeCount;

    if(resumeCount>=2) {
      if(!TouchController.isFinishRequested()) {
        checkAndOpen(this);
      }
    }

    super.onResume();
  }
}

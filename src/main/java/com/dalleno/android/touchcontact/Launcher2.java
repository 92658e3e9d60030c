/*
 * Starts ProgressActivity at most once until reset is called, using a launched flag that is read
 * and written only while TouchController.lockState is held. tryLaunch picks the dialog title and
 * style from TouchContactService's running state and mode. launch also waits on ProgressActivity
 * and DialogManager, but only after a successful start. reset dismisses the progress screen and
 * clears the flag so a later call can launch again.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;
import android.content.Intent;

import com.dalleno.android.touchcontact.strings.ConnectionHelper;

class Launcher2 {
  /**
   * True from a successful startActivity until reset; this blocks a second dialog.
   */
  private static boolean launched;
  static void reset() {
    try {
      TouchController.lockState.acquire();
      ProgressActivity.dismissProgress();
      launched = false;
    } finally {
      TouchController.lockState.release();
    }
  }

  /**
   * The waits run only when this call itself started the dialog, never when it was already
   * showing.
   */
  static void launch(Context context) {
    if (tryLaunch(context, true)) {
      ProgressActivity.awaitStateShown();
      DialogManager.waitDismiss();
    }
  }
  static boolean isLaunched() {
    try {
      TouchController.lockState.acquire();
      return launched;
    } finally {
      TouchController.lockState.release();
    }
  }
  /**
   * Returns false when already launched, when the context is null, when the service is running a
   * command other than IDLE and force is false, or when any exception is thrown; the lock is
   * released in finally on every path.
   */
  static boolean tryLaunch(Context context, boolean force) {
    try {
      TouchController.lockState.acquire();

      if ((launched) || (context == null)) {
        return false;
      }
      CommandType cmd = ContactStore.currentCommandType();

      if (!force) {
        if ((TouchContactService.running) && (cmd != CommandType.IDLE)) {
          return false;
        }
      }

      String title;
      boolean isSearch = false;

      // Mode 3 takes its title from ConnectionHelper and sends style 1; every other case,
      // including a stopped service, sends style 0.
      if (!TouchContactService.running) {
        title = StringTable.TITLE_DEFAULT;
      } else {
        switch (TouchContactService.mode) {
          case 1:
            title = StringTable.TITLE_MODE_ONE;
            break;
          case 2:
            title = StringTable.TITLE_MODE_TWO;
            break;
          case 3:
            title = ConnectionHelper.getTitle();
            isSearch = true;
            break;
          default:
            title = StringTable.TITLE_MODE_OTHER;
        }
      }
      Intent dialogIntent = new Intent(context, ProgressActivity.class);

      dialogIntent.setFlags(281018368);
      dialogIntent.putExtra(PreferenceKeys.MESSAGE_KEY, title);
      dialogIntent.putExtra(PreferenceKeys.STYLE_KEY, isSearch ? 1 : 0);
      context.startActivity(dialogIntent);

      // Set only after startActivity returns without throwing, so a failed start leaves the flag
      // false for a retry.
      launched = true;
      return true;
    } catch (Exception e) {
      return false;
    } finally {
      TouchController.lockState.release();
    }
  }
}

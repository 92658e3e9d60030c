/*
 * Finishes a Launcher activity with a result, once Launcher reports idle. Under both Launcher
 * locks it chooses the result from pendingState. The finally block always resets Launcher,
 * finishes the activity and releases the locks in reverse order. Any failure gives result 0.
 */
package com.dalleno.android.touchcontact;

import android.content.Intent;
import android.net.Uri;

import com.dalleno.android.czlibrary.util.StringUtils;

final class ResultRunnable implements Runnable {
    final Launcher activity;
    final int resultCode;

    ResultRunnable(final Launcher activity, final int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {

        // When waiting fails, it returns before the locks are taken, so the finally block does not
        // run.
        if (!Launcher.waitForIdle()) {
            activity.setResult(0);
            activity.finish();
            
            return;
        }

        try {
            Launcher.mainLock.lock();
            Launcher.secondaryLock.lock();

            // When not busy it returns result 0; the finally block still resets, finishes and
            // unlocks.
            if (!Launcher.isBusy()) {
                activity.setResult(0);

                return;
            }

            // States 2 and 4 to 15 return an Intent; every other state returns the bare result
            // code.
            switch (Launcher.pendingState) {
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 2: {

                    if (Launcher.dialogMessage == null && Launcher.extras == null) {
                        activity.setResult(0);

                        break;
                    }

                    try {
                        Intent intent = new Intent();
                        String type = null;

                        // Only state 4 (phone MIME type) and state 7 set an intent type; the other
                        // states send no type.
                        if (Launcher.pendingState == 4) {
                            type = ContactColumns2.phoneMimeType;
                        } else if (Launcher.pendingState == 7) {
                            type = EmailQuery.contactIdColumn;
                        }

                        if (type != null) {
                            intent.setType(type);
                        }

                        // The data URI is set only when dialogMessage is not blank; extras are
                        // added whenever present.
                        if (StringUtils.isNotBlank(Launcher.dialogMessage)) {
                            intent.setData(Uri.parse(Launcher.dialogMessage));
                        }

                        if (Launcher.extras != null) {
                            intent.putExtras(Launcher.extras);
                        }

                        activity.setResult(resultCode, intent);
                    } catch (Exception exception) {
                        activity.setResult(0);
                    }

                    break;
                }

                default:

                    activity.setResult(resultCode);
            }

        } catch (Exception exception) {
            activity.setResult(0);

            return;
        } finally {
            Launcher.reset();
            activity.finish();
            Launcher.secondaryLock.unlock2();
            Launcher.mainLock.unlock2();
        }
    }
}

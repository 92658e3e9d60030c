package com.dalleno.android.touchcontact.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalleno.android.czlibrary.background.tasks.TaskRunner;
import com.dalleno.android.touchcontact.ui.dialog.display.ColorDialog;
import com.dalleno.android.touchcontact.ui.dialog.display.DisplayDialog;
import com.dalleno.android.touchcontact.ui.dialog.display.IconDialog;
import com.dalleno.android.touchcontact.ui.dialog.display.RingtoneDialog;
import com.dalleno.android.touchcontact.ui.dialog.display.SearchDialog;
import com.dalleno.android.touchcontact.ui.dialog.phone.PhoneDialog;
import com.dalleno.android.touchcontact.ui.dialog.settings.AccountSetupDialog;
import com.dalleno.android.touchcontact.ui.dialog.settings.ContactSyncDialog;
import com.dalleno.android.touchcontact.ui.dialog.settings.FilterDialog;
import com.dalleno.android.touchcontact.ui.dialog.settings.PrivacyDialog;
import com.dalleno.android.touchcontact.ui.dialogs.contact.actions.open.screens.AlternateModeDialog;
import com.dalleno.android.touchcontact.ui.dialogs.contact.actions.open.screens.DefaultModeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The screen and contact-open events go out the way ContactOpenCallback sends them: handed to
 * TaskRunner.run, reported on the main thread once it gets to them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenEventsTest {

    @Test
    public void eachEventIsReportedOnceTheMainThreadRunsIt() {
        Context context = RuntimeEnvironment.getApplication();
        DialogBase[] events = {
                new ColorDialog(context), new DisplayDialog(context), new IconDialog(context),
                new RingtoneDialog(context), new SearchDialog(context), new PhoneDialog(context),
                new AccountSetupDialog(context), new ContactSyncDialog(context), new FilterDialog(context),
                new PrivacyDialog(context), new DefaultModeDialog(context), new AlternateModeDialog(context)};
        shadowOf(Looper.getMainLooper()).pause();
        for (DialogBase event : events) {
            TaskRunner.run(event);
        }
        for (DialogBase event : events) {
            assertTrue(ShadowLog.getLogsForTag(event.getClass().getSimpleName()).isEmpty());
        }

        shadowOf(Looper.getMainLooper()).idle();

        for (DialogBase event : events) {
            assertEquals(1, ShadowLog.getLogsForTag(event.getClass().getSimpleName()).size());
        }
    }
}

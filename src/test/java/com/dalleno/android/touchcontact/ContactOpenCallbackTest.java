package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A contact opened (ContactOpenCallback, once its step has run) sends the event of its mode through the
 * task runner: reported on the main thread once it gets to it, the edit mode's event or the view mode's.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactOpenCallbackTest {

	@Test
	public void theEventOfTheModeIsReportedOnTheMainThread() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		new ContactOpenCallback(CommandType.ALTERNATE, activity).setEnabled(false);
		new ContactOpenCallback(CommandType.DEFAULT, activity).setEnabled(false);
		assertTrue(ShadowLog.getLogsForTag("AlternateModeDialog").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("DefaultModeDialog").isEmpty());

		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, ShadowLog.getLogsForTag("AlternateModeDialog").size());
		assertEquals(1, ShadowLog.getLogsForTag("DefaultModeDialog").size());
	}
}

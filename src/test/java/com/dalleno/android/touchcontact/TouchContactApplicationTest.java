/*
 * Robolectric creates the Application named in the manifest before the test runs, so its onCreate
 * has already run; the test checks the type and that exactly one notification channel exists
 * afterwards.
 */
package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Android builds the Application named in the manifest; its onCreate sets up the notification channel. */
@RunWith(RobolectricTestRunner.class)
public class TouchContactApplicationTest {

    @Test
    public void startSetsUpTheNotificationChannel() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TouchContactApplication);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, manager.getNotificationChannels().size());
    }
}
